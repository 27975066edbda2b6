/*
 * Turns an image insert payload into a grid cell item. The constructor reads two optional
 * parameters once, spanFullWidth and columnSpan, and stores them with the layout id in final
 * fields that the overrides return. createState pairs the cell with an ImageCellItem style built
 * from the context and style map.
 */
package app.insert.image;

import app.json.RawJsonUtils;
import app.article.detail.Context2;
import app.insert.Insert;
import app.insert.InsertItem;
import app.theme.CardStyle;

import java.util.Map;

/**
 * Grid cell of an image insert.
 */
public final class ImageInsert extends InsertItem {
  public final PayloadInsert data;
  public final boolean spanFullWidth;
  public final int columnSpan;
  public final int layoutId;

  public ImageInsert(PayloadInsert data, Context2 context) {
    super(data, context, null);
    this.data = data;
    Map<String, Object> params = data.getParams();
    Boolean fullWidth;
    boolean spansFullWidth;
    // A null params map or a missing value leaves the flag false.
    if (params != null && (fullWidth = RawJsonUtils.valueAt(params, "spanFullWidth").castTo(Boolean.class, true)) != null) {
      spansFullWidth = fullWidth;
    } else {
      spansFullWidth = false;
    }
    spanFullWidth = spansFullWidth;
    Map<String, Object> spanParams = this.data.getParams();
    Integer span;
    int spanValue;
    // Without a readable columnSpan value, or with no params at all, the cell spans 2 columns.
    if (spanParams != null && (span = RawJsonUtils.valueAt(spanParams, "columnSpan").asInt()) != null) {
      spanValue = span;
    } else {
      spanValue = 2;
    }
    columnSpan = spanValue;
    layoutId = com.renmetix.albertschweitzer.R.layout.cell_image_insert;
  }

  @Override
  public CardStyle createState() {
    return new ImageCellItem(getContext(), getStyleMap());
  }

  @Override
  public Insert getInsert() {
    return data;
  }

  @Override
  public int getLayoutResId() {
    return layoutId;
  }

  @Override
  public boolean isEditable() {
    // Reports the parsed spanFullWidth flag, so this is false unless the payload set it.
    return spanFullWidth;
  }

  @Override
  public int getDefaultSpan() {
    return columnSpan;
  }
}
