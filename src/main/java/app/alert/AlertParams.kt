/*
 * Builds the text of an alert dialog: a title, a message, a confirm label, an optional cancel
 * label and a flag marking the confirm action as destructive. Most factories pass string keys
 * through fromLocalized, which translates each one with the given I18n. The error factories can
 * show the failure's own message instead. Several short named factories only forward to another
 * factory, so different call sites can share one alert.
 */
package app.alert

import app.i18n.I18n
import app.i18n.StringKey

data class AlertParams(
    val title: String,
    val message: String,
    val confirm: String,
    val cancel: String? = null,
    val confirmIsDestructive: Boolean = false
) {
    companion object Factory {
        /**
         * Translates each key with the same localizer. Confirm defaults to OK, and a null cancel
         * key gives no cancel button. confirmIsDestructive always keeps its default of false.
         */
        fun fromLocalized(
            localize: I18n,
            title: StringKey,
            message: StringKey,
            confirm: StringKey = StringKey.OK,
            cancel: StringKey? = null
        ): AlertParams {
            val translatedTitle = localize.translateKey(title)
            val translatedMessage = localize.translateKey(message)
            val translatedConfirm = localize.translateKey(confirm)
            val translatedCancel = cancel?.let { localize.translateKey(it) }
            return AlertParams(
                translatedTitle,
                translatedMessage,
                translatedConfirm,
                translatedCancel
            )
        }

        fun articleNotFound(localizer: I18n): AlertParams {
            return fromLocalized(
                localizer,
                StringKey.ARTICLE_NOT_FOUND_TITLE,
                StringKey.ARTICLE_NOT_FOUND_MESSAGE
            )
        }

        /**
         * The cause's message wins over the error's own message, and the localized unknown-error
         * text is used only when both are null. For example, an error wrapping a cause with
         * message "timeout" shows "timeout", while an error with no cause and no message shows the
         * translated UNKNOWN_ERROR_MESSAGE. The alert has no cancel button.
         */
        fun unknownErrorFrom(localizer: I18n, error: Throwable): AlertParams {
            val title = localizer.translateKey(StringKey.UNKNOWN_ERROR_TITLE)
            val baseMessage = error.cause?.localizedMessage ?: error.localizedMessage
            val message = baseMessage ?: localizer.translateKey(StringKey.UNKNOWN_ERROR_MESSAGE)
            val confirm = localizer.translateKey(StringKey.OK)
            return AlertParams(title, message, confirm, null)
        }

        /**
         * Uses the same title as formThanks, with a message saying the form was already filled in.
         */
        fun formAlreadyFilled(localizer: I18n): AlertParams {
            return fromLocalized(
                localizer,
                StringKey.FORM_THANKS_TITLE,
                StringKey.FORM_ALREADY_FILLED_IN_MESSAGE
            )
        }

        fun formThanks(localizer: I18n): AlertParams {
            return fromLocalized(
                localizer,
                StringKey.FORM_THANKS_TITLE,
                StringKey.FORM_THANKS_MESSAGE
            )
        }

        /**
         * Uses fixed English text, so it needs no localizer.
         */
        fun browserNotSet(): AlertParams {
            return AlertParams(
                "Error",
                "No compatible browser set as default, or error connecting to browser",
                "OK"
            )
        }

        /**
         * This is the only factory here with both buttons: the confirm button opens the profile
         * settings, and the cancel button uses the CANCEL key.
         */
        fun socialWallIncomplete(localizer: I18n): AlertParams {
            return fromLocalized(
                localizer,
                StringKey.SOCIAL_WALL_PROFILE_INCOMPLETE_TITLE,
                StringKey.SOCIAL_WALL_PROFILE_INCOMPLETE_MESSAGE,
                StringKey.SOCIAL_WALL_OPEN_PROFILE_SETTINGS,
                StringKey.CANCEL
            )
        }

        /** The unknown error, with the failure's message when it has one. */
        fun fromError(localizer: I18n, error: Throwable): AlertParams = unknownErrorFrom(localizer, error)

        /** Confirmation after an answer is sent (the form thanks). */
        fun successAlert(localizer: I18n): AlertParams = formThanks(localizer)

        /**
         * Same alert as unknownError, with no failure message.
         */
        fun errorFor(localizer: I18n): AlertParams = unknownError(localizer)

        /** The alert shown when sending fails: the unknown error. */
        fun errorAlert(localizer: I18n): AlertParams = unknownError(localizer)

        /** Thanks after a survey is sent, as after a form. */
        fun surveySubmitted(localizer: I18n): AlertParams = formThanks(localizer)

        fun unknownError(localizer: I18n): AlertParams {
            return fromLocalized(
                localizer,
                StringKey.UNKNOWN_ERROR_TITLE,
                StringKey.UNKNOWN_ERROR_MESSAGE
            )
        }
    }
}
