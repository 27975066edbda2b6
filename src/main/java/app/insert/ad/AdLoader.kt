package app.insert.ad

import android.content.res.Configuration
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Picks the image of an ad insert: the block for the screen's orientation, else the insert's default ad. */
class AdLoader(private val insert: AdInsert) {

    /** The insert's default ad (its portrait block). */
    @JvmField
    val adLiveData: LiveData<AdInfo?> = MutableLiveData(insert.getParentInsert())

    /** The ad configured for the current orientation, or null when the insert has none for it. */
    fun getCachedAd(): AdInfo? {
        // Orientation comes from the system resources, so no Context is needed.
        val landscape = Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The block's value is cast; an orientation with no value set yields null.
        return (if (landscape) insert.landscapeInfo.value else insert.portraitInfo.value) as AdInfo?
    }
}
