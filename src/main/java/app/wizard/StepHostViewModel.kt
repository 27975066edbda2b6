/*
 * Builds a wizard screen's view model from a wizard parked in a static slot before construction.
 * On the IO context it refreshes the shared data the steps declare, then lets each step load
 * itself.
 */
package app.wizard

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.observe.BaseViewModel
import app.observe.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StepHostViewModel : BaseViewModel() {
    // Takes over the pending wizard, hands a step to StepNavigationViewModel
    // and loads the data the steps need.

    @JvmField
    val host: Wizard?

    init {
        // Reading and then clearing pendingHost means each parked wizard is consumed once. A later
        // view model with no new assignment gets a null host and loads nothing.
        val w = pendingHost
        pendingHost = null
        if (w != null) {
            // This must run before StepNavigationViewModel is built, since its init throws when
            // pendingStep is null; first() throws if no step is visible.
            StepNavigationViewModel.pendingStep = w.visibleSteps().first()
        }
        host = w
        if (w != null) {
            viewModelScope.launch {
                withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
                    // distinct() means three steps asking for PROFILE cause one refresh.
                    val types = w.steps.flatMap { it.requiredTypes ?: emptyList() }.distinct()
                    for (t in types) {
                        if (t == StepKind.TAXONOMY) {
                            if (w.host.taxonomy == null) {
                                // Failures are logged and swallowed, so the other kinds and the
                                // step loads still run.
                                try { w.host.analytics.taxonomyClient.refresh() } catch (err: Throwable) {
                                    Log.e("Wizard", "Error loading taxonomy", err)
                                }
                            }
                        } else if (t == StepKind.PROFILE) {
                            if (w.host.currentState == null) {
                                try {
                                    w.host.analytics.userProfileClient.refresh()
                                    w.checksum = w.host.currentState?.calculateChecksum()
                                } catch (err: Throwable) {
                                    Log.e("Wizard", "Error loading profile", err)
                                }
                            }
                        }
                    }
                    // This runs after the shared data is fetched; every step loads in list order,
                    // visible or not.
                    for (step in w.steps) {
                        step.load()
                    }
                }
            }
        }
    }

    companion object {
        var pendingHost: Wizard? = null
    }
}
