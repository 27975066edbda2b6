package app.content.navigation

import app.i18n.StringKey

/**
 * Supplies the text shown for an empty error state.
 * [kind] 0 yields the message, 1 the title.
 */
class EmptyErrorText(@JvmField val kind: Int, @JvmField val host: Any?) : () -> String {

    override fun invoke(): String =
        when (kind) {
            0 -> (host as BundlingViewModelHost).buildCurrentState().getString(StringKey.EMPTY_ERROR_MESSAGE)
            1 -> (host as BundlingViewModelHost).buildCurrentState().getString(StringKey.EMPTY_ERROR_TITLE)
            else -> throw NullPointerException()
        }
}
