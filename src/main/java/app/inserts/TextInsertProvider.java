/*
 * A text insert whose parameter map supplies the action, body and button strings. buildItem turns
 * the insert into a TextInsertCellItem when at least one of title, body and button is present.
 * With no parameter map, each of those three getters returns null without reading any key.
 */
package app.inserts;

import android.util.Log;

import app.article.detail.Context2;
import app.insert.Insert;
import app.grid.CellItem;
import app.json.RawJsonUtils;
import e.d.a.b.c.q.d;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TextInsertProvider extends Insert {

    public final String getAction() {
        Map<String, Object> data = getParams();
        return data != null ? RawJsonUtils.valueAt(data, "action").castTo(String.class, true) : null;
    }

    public final String getBody() {
        Map<String, Object> data = getParams();
        return data != null ? RawJsonUtils.valueAt(data, "body").castTo(String.class, true) : null;
    }

    public final String getButton() {
        Map<String, Object> data = getParams();
        return data != null ? RawJsonUtils.valueAt(data, "button").castTo(String.class, true) : null;
    }



    @Override
    public CellItem buildItem() {
        CellItem it;
        // Title, body and button are gathered in that order, and any of them may be null.
        List parts = d.T1(new String[]{getTitle(), getBody(), getButton()});
        Collection<String> collection = new ArrayList<>();
        Iterator iterator = ((Iterable) parts).iterator();

        // keep only the texts that are actually present
        while (iterator.hasNext()) {
            // Each text passes through this helper and is kept only when the result is non-null.
            // For example, a title alone with no body or button is enough to build an item.
            String text = d.i2((String) iterator.next());
            if (text != null) {
                collection.add(text);
            }
        }

        if (!collection.isEmpty()) {
            it = new TextInsertCellItem(this, context);
        } else {
            // When none of the texts is kept, a warning is logged under the Inserts tag and the
            // method returns null, so callers must handle a missing item.
            Log.w("Inserts", "Invalid TextInsert");
            it = null;
        }

        return it;
    }

    public TextInsertProvider(Map<String, ? extends Object> data, Context2 context) {
        super(data, context);
    }

    /** The key of the button's label (localized by the action panel). */
    public final String getActionKey() {
        return getButton();
    }
}
