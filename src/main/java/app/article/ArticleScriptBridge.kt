/*
 * Receives JSON text posted by a web page script, parses it and dispatches on its type field.
 * Print messages are only logged. Media-item and image-link messages reach onMessage, as the whole
 * parsed map, only when their required field reads as a string. Unknown types and any thrown error
 * are logged and dropped.
 */
package app.article

import android.content.Context
import android.util.Log
import android.webkit.JavascriptInterface
import app.json.RawJsonUtils
import app.json.valueAt

class ArticleScriptBridge(
    context: Context,
    val onMessage: (Map<String, Any?>) -> Unit,
) {

    companion object

    /**
     * WebView calls methods marked with this annotation on a background thread, so onMessage also
     * runs off the main thread.
     */
    @JavascriptInterface
    fun postMessage(json: String?) {
        // Null and the literal text undefined, which a script may send when it has no payload, are
        // ignored without logging.
        if (json != null && json != "undefined") {
            try {
                val parsed = RawJsonUtils.parse(json)

                if (parsed != null) {
                    val typeString = parsed.valueAt("type").castTo(String::class.java, false)
                    // A missing or non-string type, or a code not listed in ArticleMessageType,
                    // leaves type null and ends in the else branch.
                    val type = typeString?.let { ArticleMessageType.fromCode(it) }
                    when (type) {
                        ArticleMessageType.PRINT -> {
                            parsed.valueAt("value").castTo(String::class.java, false)?.let {
                                Log.i("WVScriptMessageHandler", it)
                            }
                        }
                        ArticleMessageType.MEDIA_ITEM_CLICKED -> {
                            val id = parsed.valueAt("mediaItemId").castTo(String::class.java, true)
                            if (id != null) {
                                onMessage(parsed)
                            } else {
                                Log.w(
                                    "WVScriptMessageHandler", "Received .mediaItemClicked message from ArticleWebView, " +
                                            "no clue how to handle this payload: \n ${parsed}"
                                )
                            }
                        }
                        ArticleMessageType.OPEN_IMAGE_URL -> {
                            val link = parsed.valueAt("link").castTo(String::class.java, true)
                            if (link != null) {
                                onMessage(parsed)
                            } else {
                                Log.w(
                                    "WVScriptMessageHandler",
                                    "Received .openImageUrl message from ArticleWebView, but can't find a link"
                                )
                            }
                        }
                        else -> {
                            Log.w(
                                "WVScriptMessageHandler",
                                "Received unknown message type from ArticleWebView: \n ${parsed}"
                            )
                        }
                    }
                }
            } catch (e: Throwable) {
                // The try also wraps onMessage, so an exception thrown by the callback is caught
                // and logged with this same parse message.
                Log.e("WVScriptMessageHandler", "Error parsing payload")
            }
        }
    }

}
