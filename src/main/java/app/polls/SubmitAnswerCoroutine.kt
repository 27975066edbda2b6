/*
 * Submits the chosen poll answer while the loading flag is raised. On success it shows a thanks
 * alert and refreshes the analytics schedule. Unless the content is read-only, it then reloads the
 * poll from history and switches to the results view. Any failure is logged and shows an error
 * alert. SubmitAnswerCoroutine wraps this as a suspend function of a CoroutineScope.
 */
package app.polls

import android.util.Log
import app.alert.AlertParams
import app.alert.DialogHelper
import app.observe.setOrPost
import app.insert.poll.PollInsert2

suspend fun PollContent.submitAnswerCoroutine(answer: Int) {
    this.loading.setOrPost(true)
    try {
        this.poll.submit(answer)
        this.context.preferences.show(AlertParams.formThanks(this.strings), null)
        this.context.analytics.refreshSchedule()
        if (!this.readOnly) {
            val newItem = this.context.history.findInsert(this.poll) as? PollInsert2
            // Without a matching PollInsert2 in history, the current poll is kept but is still
            // rebuilt as results.
            if (newItem != null) {
                this.poll = newItem
            }
            this.buildItems(true)
        }
    } catch (e: Throwable) {
        Log.e("PollQuestionsTable", "Error submitting answer", e)
        this.context.preferences.show(AlertParams.unknownError(this.strings), null)
    } finally {
        // Runs after both success and failure, so loading is always cleared.
        this.loading.setOrPost(false)
    }
}

/** The coroutine that [ClickHandler] launches for the chosen answer. */
class SubmitAnswerCoroutine(
    private val content: PollContent,
    private val answer: Int
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = content.submitAnswerCoroutine(answer)
}
