package app.empty;

import a0.c;
import a0.j;

import app.article.detail.Context2;
import app.navbar.ButtonConfig;
import app.theme.LocalImageResource;

import java.util.List;
import java.util.Map;

public final class SearchEmptyState extends MagazineLayout {

    public final c filteredTitle;
    public final c filteredMessage;
    public final c title;
    public final c message;
    public final c icon;
    public final c searchHint;

    public SearchEmptyState(Context2 context, Map<String, ?> map) {
        super (context, map);

        filteredTitle = new j (new SearchTextLookup(4, context), null, 2, null);
        filteredMessage = new j (new SearchTextLookup(3, context), null, 2, null);
        title = new j (new SearchTextLookup(1, context), null, 2, null);
        message = new j (new SearchTextLookup(0, context), null, 2, null);
        icon = new j (EmptyIconSupplier.instance, null, 2, null);
        searchHint = new j (new SearchTextLookup(2, context), null, 2, null);
    }

    @Override
    public List<ButtonConfig> getButtons() {
        return a0.q.i.e_4;
    }

    @Override
    public String getErrorMessage() {
        return (String) message.getValue();
    }

    @Override
    public String getErrorTitle() {
        return (String) title.getValue();
    }

    @Override
    public LocalImageResource getEmptyImage() {
        return (LocalImageResource) icon.getValue();
    }
}
