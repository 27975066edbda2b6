package app.insert.poll;

import app.grid.CellItem;
import app.json.RawJsonUtils;
import app.core.main.ui.context.Context;

import java.util.List;
import java.util.Map;

public final class SectionsInsert extends PollInsert {
  public final List<Map<String, Object>> sections;

  @Override
  public CellItem buildItem() {
    return new SurveyCellItem(this, context);
  }

  public SectionsInsert(Map<String, ? extends Object> params, Context context) {
    super("inserts", params, context);
    sections = RawJsonUtils.value(params, "sections").cast(List.class, false);
  }
}
