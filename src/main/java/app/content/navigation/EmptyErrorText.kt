package app.content.navigation

import app.i18n.StringKey
import com.renmetix.androidcore.content.ContentViewModel

/**
 * Supplies the text shown for an empty error state.
 * [kind] 0 yields the message, 1 the title.
 */
class EmptyErrorText(@JvmField val kind: Int, @JvmField val host: Any?) : () -> String {

    /**
     * host must be a ContentViewModel: any other object throws ClassCastException, and null throws
     * NullPointerException. A kind other than 0 or 1 throws NullPointerException.
     */
    override fun invoke(): String =
        when (kind) {
            0 -> ContentViewModel.buildCurrentState(host as ContentViewModel).translateKey(StringKey.EMPTY_ERROR_MESSAGE)
            1 -> ContentViewModel.buildCurrentState(host as ContentViewModel).translateKey(StringKey.EMPTY_ERROR_TITLE)
            else -> throw NullPointerException()
        }
}
