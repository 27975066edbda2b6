/*
 * An image picker row for the group image. It reports its own kind and always gives the camera
 * icon as its source.
 */
package app.ui.table;

import app.table.TableSectionViewModel;
import app.table.TextSource;
import app.theme.IconName;
import com.renmetix.albertschweitzer.R;

/*  ImagePickerGroupItem - image picker for the group image
 *
 ****************************************************/
public final class ImagePickerGroupItem extends ImagePickerItem {

    public final IconName source;

    public final int kind;


    public ImagePickerGroupItem(TextSource mutableTitle, TableSectionViewModel section)
    {
        super(mutableTitle, section);
        kind = R.layout.table_group_image_picker;
        // The icon is fixed at construction, so getSource has no way to return another one.
        this.source = IconName.CAMERA;
    }

    @Override
    public int getKind()
    {
        return kind;
    }

    public IconName getSource()
    {
        return source;
    }

    public TableSectionViewModel getTable()
    {
        // Exposes the inherited table to callers of this class.
        return table;
    }
}
