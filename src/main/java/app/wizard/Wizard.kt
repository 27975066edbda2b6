/*
 * Models a wizard whose visible steps are the steps whose isConditionMet holds, filtered again on
 * every call, with currentStep marking the position. Forward navigation runs inside locked, so one
 * save and step change finishes before another starts.
 */
package app.wizard

import android.view.View
import app.article.detail.Context2
import app.navbar.NavigationBarScreen
import app.navbar.WizardNavBarConfig
import app.theme.CardStyle
import com.renmetix.albertschweitzer.R
import e.d.a.b.c.q.d
import kotlinx.coroutines.sync.Mutex
import w.b.k.o
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

class Wizard(val name: String, val steps: List<WizardStep>, val data: Map<String, Any>, val host: Context2) {

    // derived screen-specific state
    @JvmField
    val stepState: ObservableField<WizardNavBarConfig> =
        ObservableField(
            WizardNavBarConfig(
                hideUpNavigationIcon = isAvailable(),
                forwardNavigationIsFinal = MutableLiveData(visibleSteps().size > 1),
                style = NavigationBarScreen(host)))

    var currentStep: WizardStep? = visibleSteps().firstOrNull()

    @JvmField val navigator: CardStyle = CardStyle(host, null)
    val cardStyle: CardStyle get() = navigator

    fun isAvailable(): Boolean {
        // the configured wizard is only available once the user has completed it
        val wizName = host.config.getInitialWizardId()
        // Any other wizard is available; the initial one only when a user state exists and reports
        // it completed, so a null state gives false.
        return name != wizName || host.currentState?.hasCompletedWizard(wizName) ?: false
    }

    /**
     * Returns -1 when currentStep is null or no longer visible, so nextStep then yields the first
     * visible step.
     */
    fun currentIndex(): Int = visibleSteps().indexOf(currentStep)

    internal fun nextStep(): WizardStep? = visibleSteps().getOrNull(currentIndex() + 1)

    fun visibleSteps() = steps.filter { it.isConditionMet }

    fun navigateBack(view: View) {
        if(currentIndex() > 0) d.W0(view).navigateUp().also {
            currentStep = visibleSteps()[currentIndex() - 1]
        } else if(isAvailable()) o.b0(d.U0(view), R.id.nav_host_fragment).navigateUp()
    }

    // checksum of the user state when the wizard was created, compared once it completes
    var checksum = host.currentState?.calculateChecksum()

    private val mutex = Mutex(false)
    /**
     * Mutex is not reentrant, so calling locked from inside a block suspends forever; finally
     * releases the lock on exception or cancellation.
     */
    suspend fun locked(block: suspend () -> Unit) {
        mutex.lock()
        try {
            block()
        } finally {
            mutex.unlock()
        }
    }

    companion object {

    }
}
