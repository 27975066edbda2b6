package widgets

import android.content.Context
import java.io.File

/**
 * On-disk cache of the widgets script (widgets.js) that article pages load.
 */
class WidgetsCache(val file: File) {

    /**
     * True even for an empty file or a directory; isReady tells whether the script can be served.
     */
    fun exists(): Boolean = file.exists()

    /** Whether a widgets script has been downloaded and can be served. */
    fun isReady(): Boolean = file.isFile && file.length() > 0

    companion object {
        /**
         * The script lives in the app's cache directory, so the system may remove it at any time.
         */
        fun getInstance(context: Context) = WidgetsCache(File(context.cacheDir, "widgets.js"))
    }
}
