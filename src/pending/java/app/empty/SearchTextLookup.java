package app.empty;

import a0.v.b.a;
import a0.v.c.i;

import app.article.detail.Context2;
import app.i18n.StringKey;

// Resolves the localized empty-search text selected by index.
public final class SearchTextLookup extends i implements a<String>  {

    @Override
    public final Object invoke() {

        final int index = this.index;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            throw null;
                        } else {
                            return ((Context2) this.context).getLocaleConfig().getText(StringKey.EMPTY_SEARCH_TITLE_FILTERED);
                        }
                    } else {
                        return ((Context2) this.context).getLocaleConfig().getText(StringKey.EMPTY_SEARCH_MESSAGE_FILTERED);
                    }
                } else {
                    return ((Context2) this.context).getLocaleConfig().getText(StringKey.SEARCH_BAR_DEFAULT_HINT);
                }
            } else {
                return ((Context2) this.context).getLocaleConfig().getText(StringKey.EMPTY_SEARCH_TITLE);
            }
        } else {
            return ((Context2) this.context).getLocaleConfig().getText(StringKey.EMPTY_SEARCH_MESSAGE);
        }
    }

    public final Object context;
    public final int index;

    public SearchTextLookup(int i , Object obj) {
        super (0);
        this.index = i;
        this.context = obj;
    }
}
