/*
 * Packs survey responses into a hand-built JSON event, queues it and refreshes authentication on a
 * background dispatcher, then returns to the main thread to clear the loading flag and queue a
 * dialog. The loading flag is raised before any background work begins, and it is lowered only
 * after that work finishes. The dialog is built after submission, so it appears only when both the
 * event queueing and the auth refresh have returned.
 */
package app.survey.question

import analytics.AnalyticsClient
import analytics.AnalyticsEventData
import analytics.timeZone
import android.content.DialogInterface
import android.view.View
import androidx.navigation.findNavController
import app.alert.AlertParams
import app.alert.DialogHelper
import app.json.toJson
import app.observe.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Submits a filled-out survey's responses as a "form" event, then shows
 * a confirmation dialog that navigates back when its button is tapped.
 */
class SurveyTapJob(
    private val host: SurveyTable,
    private val responses: List<SurveyResponse>,
    private val anchorView: View,
) {
    suspend fun run() {
        // The flag is set on the caller's thread before the dispatcher switch, so it covers the
        // whole submission.
        host.loading.value = true

        withContext(DispatcherProvider.INSTANCE.invoke()) {
            val context = host.context

            // trimIndent drops the blank first and last lines and the shared six-space indent.
            // With single-line responses JSON, "formId" therefore starts at column zero and
            // "responses" is indented one space. The survey must be non-null here, because the !!
            // throws otherwise.
            val formBody = StringBuilder()
                .append("\n")
                .append("      \"formId\": ").append(host.survey!!.numericId).append(",\n")
                .append("       \"responses\": ").append(responses.toJson()).append("\n")
                .append("    ")
                .toString().trimIndent()

            // formBody is re-indented by four spaces so it nests inside the object. trimIndent
            // then strips the two-space indent that all lines share, which puts the braces at
            // column zero. "{online}" is written into the body literally.
            val bodyLines = StringBuilder()
                .append("\n")
                .append("  {\n")
                .append("    \"cdate\": ").append(System.currentTimeMillis()).append(",\n")
                .append("    \"tz\": ").append(AnalyticsClient.timeZone()).append(",\n")
                .append("    \"deployType\": ").append("\"production\"").append(",\n")
                .append("    \"msgtype\": \"").append("form").append("\",\n")
                .append("    \"online\": \"{online}\",\n")
                .append(formBody.prependIndent("    "))
                .append("\n")
                .append("  }\n")
                .toString().trimIndent()

            context.localizer.add(
                AnalyticsEventData(jsonValue = bodyLines), true
            )

            context.analytics.authRepository.refresh()
        }

        // The loading flag and the dialog queue are both touched here on the main thread, after
        // all background work has finished.
        withContext(Dispatchers.Main) {
            host.loading.value = false

            host.context.preferences.host.enqueue(
                DialogHelper.DialogShowAction(
                    host.context.preferences,
                    AlertParams.surveySubmitted(host.context.localeConfig),
                    DialogInterface.OnClickListener { _, _ ->
                        anchorView.findNavController().navigateUp()
                    }
                )
            )
        }
    }
}
