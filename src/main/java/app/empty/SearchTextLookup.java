/*
 * Looks up one of five localized search strings in the context's locale config, chosen by the
 * index given at construction. Index 0 gives the message, 1 the title, 2 the search bar hint, 3
 * the filtered message and 4 the filtered title.
 */
package app.empty;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.article.detail.Context2;
import app.i18n.StringKey;

// Resolves the localized empty-search text selected by index.
public final class SearchTextLookup extends Lambda implements Function0  {

    @Override
    public final Object invoke() {

        final int index = this.index;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index != 4) {
                            // An index outside 0 to 4 throws a NullPointerException when the value
                            // is invoked, not at construction, so the error surfaces only on the
                            // lazy value's first read.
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

    /**
     * The context is held as Object and cast to Context2 on every call. Any other type fails with
     * a ClassCastException only at invoke time.
     */
    public final Object context;
    public final int index;

    public SearchTextLookup(int Lambda , Object obj) {
        // An arity of 0 matches the no-argument Function0 interface.
        super (0);
        this.index = Lambda;
        this.context = obj;
    }
}
