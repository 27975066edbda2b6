/*
 * An image picker row for an article that can start out filled: an embed's URL goes into the text
 * field, and a given image URI string is parsed into the image field.
 */
package app.ui.table

import android.net.Uri
import com.renmetix.albertschweitzer.R
import app.article.video.SizedEmbed
import app.table.TableSectionViewModel
import app.table.TextSource

class ArticleImageItem(key: TextSource, val embed: SizedEmbed? = null, val imageUriString: String? = null, val hasLocalImage: Boolean? = null, table: TableSectionViewModel) : ImagePickerItem(key, table) {

    override fun getLayoutResId(): Int {
        return R.layout.table_article_image_item
    }

    init {
        if (embed != null) {
            textLive.set(embed.getUrl())
        }

        // A preset image marks the row enabled. hasImage lets the picker's delete option also
        // remove the file, and it stays false unless hasLocalImage says otherwise.
        if (imageUriString != null) {
            imageLive.set(Uri.parse(imageUriString))
            enabled = true
            if (hasLocalImage != null) {
                hasImage = hasLocalImage
            }
        }
    }

    // The picker's values under the names the image card binding reads.
    @JvmField val imageSource = textLive
    @JvmField val tableViewModel = table
    @JvmField val imageResource = addImageIcon
    @JvmField val imageUrl = imageLive
}
