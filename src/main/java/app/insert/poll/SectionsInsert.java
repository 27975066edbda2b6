/*
 * Models a sectioned poll insert under the fixed key inserts. It reads the sections list once at
 * construction and builds a SurveyCellItem from itself and its context as its cell.
 */
package app.insert.poll;

import app.grid.CellItem;
import app.json.RawJsonUtils;
import app.article.detail.Context2;

import java.util.List;
import java.util.Map;

public final class SectionsInsert extends PollInsert {
  public final List<Map<String, Object>> sections;

  @Override
  public CellItem buildItem() {
    return new SurveyCellItem(this, context);
  }

  public SectionsInsert(Map<String, ? extends Object> params, Context2 context) {
    super("inserts", params, context);
    sections = RawJsonUtils.valueAt(getParams(), "sections").castTo(List.class, false);
  }
}
