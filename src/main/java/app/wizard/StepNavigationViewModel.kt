/*
 * Takes the step parked by StepHostViewModel and, on request, turns its state into a navigation
 * bar config published on the wizard.
 */
package app.wizard

import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import android.view.View
import kotlinx.coroutines.launch
import app.navbar.NavigationBarScreen
import app.navbar.WizardNavBarConfig
import app.observe.BaseViewModel

class StepNavigationViewModel : BaseViewModel() {
    val step: WizardStep

    // Publishes the navigation bar config for this step to the wizard,
    // then calls onExit on the step.
    fun applyNavigation() {
        val wizard = step.requireHost
        // Back stays shown if a previous visible step exists or the wizard is available. At index
        // 0 with isAvailable false, hideBack is true.
        val hideBack = !(wizard.visibleSteps().getOrNull(wizard.currentIndex() - 1) != null || wizard.isAvailable())
        val hideNavBar = step.nextEnabled
        // Forward hides when no visible step follows, rechecked on each nextEnabled change.
        val hideForwards = step.nextEnabled.map {
            wizard.visibleSteps().getOrNull(wizard.currentIndex() + 1) == null
        }.distinctUntilChanged()
        // Forward navigation suspends, so it runs in this view model's scope and is cancelled with
        // it.
        val fwd: (View) -> Unit = { v -> viewModelScope.launch { wizard.handleForwardNavigation(v) } }
        val bck = wizard::navigateBack
        val title = step.barTitle ?: step.title
        val showSkip = step.isSkippable
        val topContent = NavigationBarScreen(step.env)
        val config = WizardNavBarConfig(
            hideBack, hideNavBar, hideForwards,
            fwd, bck, configuredTitle = title, hideTitle = title == null, style = topContent
        )
        wizard.stepState.set(config)
        step.onExit()
    }

    init {
        // Consumes the one-shot pendingStep, so it must be set just before construction.
        step = pendingStep
            ?: throw IllegalStateException("No wizard step to show")
        pendingStep = null
    }

    companion object {
        var pendingStep: WizardStep? = null
    }
}
