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

    val layoutId: Int = R.layout.media_image_page
}
