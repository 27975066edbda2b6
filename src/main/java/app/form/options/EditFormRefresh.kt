package app.form.options

import app.observe.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** When the profile screen goes away, the content is refreshed if the screen was opened asking for it. */
fun EditFormViewModel.onVisible() {
    if (initiateFullRefresh) {
        // Launched in GlobalScope so the refresh outlives this view model; errors go to the
        // context's logging handler.
        GlobalScope.launch(CoroutineScopes.contextFor(Dispatchers.IO)) {
            session.analytics.initiateFullRefresh()
        }
    }
}
