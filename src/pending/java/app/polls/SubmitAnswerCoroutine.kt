package app.polls

import android.util.Log
import app.alert.AlertParams
import app.alert.DialogHelper
import app.binding.times
import app.insert.poll.PollInsert2

suspend fun PollContent.submitAnswerCoroutine(answer: Int) {
    this.loading * true
    try {
        this.poll.submit(answer)
        DialogHelper.show(this.context.preferences, AlertParams.successAlert(this.localizer))
        this.context.analytics.refreshCredentials()
        if (!this.readOnly) {
            val newItem = this.context.history.find(this.poll) as? PollInsert2
            if (newItem != null) {
                this.poll = newItem
            }
            this.buildItems(true)
        }
    } catch (e: Throwable) {
        Log.e("PollQuestionsTable", "Error submitting answer", e)
        DialogHelper.show(this.context.preferences, AlertParams.errorAlert(this.localizer))
    } finally {
        this.loading * false
    }
}
