package app.wizard

import android.view.View
import app.wizard.step.DetailViewModel
import com.renmetix.albertschweitzer.R
import e.d.a.b.c.q.d
import w.b.k.o

/**
 * Saves the current step, then either shows the next visible step or
 * finishes the wizard, all while holding the wizard's lock.
 */
internal suspend fun Wizard.handleForwardNavigation(view: View) = locked {
    // Saved before moving on, so the last step is stored too before the wizard finishes.
    currentStep!!.save()

    // looks up the next step and makes it the current one
    val next = nextStep()
    if (next != null) {
        // now actually navigate to it...
        currentStep = next
        StepNavigationViewModel.pendingStep = next
        d.W0(view).navigate(R.id.wizardStepFragment, null)
    } else {
        // Leaves the wizard first; with no current state it returns without marking completion.
        o.b0(d.U0(view), R.id.nav_host_fragment).navigateUp()
        val user = host.currentState
        user ?: return@locked

        // flag that this wizard has been completed successfully
        user.markWizardAsCompleted(host.localizer, name)

        // if the user data changed and the wizard contains a detail step, refresh
        val modified = host.currentState?.calculateChecksum() != checksum
        if (modified && steps.any { it is DetailViewModel }) {
            host.analytics.initiateFullRefresh()
        }
    }
}
