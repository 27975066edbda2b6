package app.media

import app.article.video.ImageMediaItem
import com.renmetix.albertschweitzer.R
import w.r.e0_2

class MediaImagePage(
    val mediaItem: ImageMediaItem,
    map: Map<String, Any?>? = null
) {
    init {
        e0_2(false)
    }

    val layoutId: Int = R.layout.media_image_page
}
