package app.insert.image;

import app.core.main.ui.context.Context;
import app.theme.CardStyle;
import app.theme.ComponentType;

import java.util.Map;

/**
 * Style of the image insert cell.
 */
public final class ImageCellItem extends CardStyle {
  public final ComponentType cellType = ComponentType.IMAGE_CELL_ITEM;

  public ImageCellItem(Context context, Map<String, ? extends Object> map) {
    super(context, map, null);
  }

  @Override
  public ComponentType getComponentType() {
    return cellType;
  }
}
