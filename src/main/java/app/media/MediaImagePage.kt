package app.media

import app.article.video.ImageMediaItem
import com.renmetix.albertschweitzer.R
import androidx.lifecycle.MutableLiveData

class MediaImagePage(
    @JvmField
    val mediaItem: ImageMediaItem,
    map: Map<String, Any?>? = null
) {
    init {
        MutableLiveData(false)
    }

    /**
     * Every image page inflates this same layout, whatever the map holds; the map itself is never
     * stored.
     */
    @JvmField
    val layoutId: Int = R.layout.media_image_page

    /** Java callers' form of the constructor with its defaults mask (bit 2: no map). */
    constructor(mediaItem: ImageMediaItem, map: Map<String, Any?>?, mask: Int, marker: Any?) :
        this(mediaItem, if (mask and 2 != 0) null else map)
}
