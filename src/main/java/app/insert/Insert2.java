/*
 * Adds to the base insert a slug, an integer id read from the data's "id" entry, and a key joining
 * the two; it builds no cell item of its own.
 */
package app.insert;

import app.article.detail.Context2;
import app.grid.CellItem;
import app.json.RawJsonUtils;

import java.util.Map;

public class Insert2 extends app.insert.Insert {

    public final Integer numericId;
    public final String slug;
    public final String uniqueKey;

    public Insert2(String slug, Map<String, ? extends Object> data, Context2 context) {
        super(data, context);
        this.slug = slug;
        Double d = RawJsonUtils.valueAt(data, "id").castTo(Double.class, false);
        // The id is read as a Double and truncated toward zero, so 7.9 becomes 7; when the read
        // gives null, numericId stays null.
        Integer num = d != null ? Integer.valueOf((int) d.doubleValue()) : null;
        this.numericId = num;
        // Calls the overridable getNumericId, so a subclass override runs here before that
        // subclass's own fields are assigned; a null id gives "null_" plus the slug.
        this.uniqueKey = getNumericId() + "_" + this.slug;
    }

    public Integer getNumericId() {
        return this.numericId;
    }

    @Override
    public CellItem buildItem() {
        return null;
    }
}
