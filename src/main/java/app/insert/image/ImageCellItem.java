/*
 * Defines the card style for image insert cells: it is built with null as the third constructor
 * argument and reports IMAGE_CELL_ITEM as its default source, which ImageInsert.createState relies
 * on.
 */
package app.insert.image;

import app.article.detail.Context2;
import app.theme.CardStyle;
import app.theme.ComponentType;

import java.util.Map;

/**
 * Style of the image insert cell.
 */
public final class ImageCellItem extends CardStyle {
  public final ComponentType cellType = ComponentType.IMAGE_CELL_ITEM;

  public ImageCellItem(Context2 context, Map<String, ? extends Object> map) {
    super(context, map, null);
  }

  @Override
  public ComponentType getDefaultSource() {
    return cellType;
  }
}
