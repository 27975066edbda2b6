/*
 * Builds a settings table section that offers a button to restart the wizard and, when settings
 * enable it, a second section with a button to reset completed wizards. All labels, titles and
 * intros come from optional entries in the settings map, translated through the project locale,
 * and the button labels fall back to built-in string keys. The sections are built once in init and
 * pushed to items. Each button's click handler then calls into the shared root context: restart
 * goes to the app view model, and reset goes to the current user.
 */
package app.table

import android.view.View
import androidx.lifecycle.MutableLiveData
import app.article.detail.RootContext
import app.i18n.StringKey
import app.json.valueAt
import app.json.castTo
import app.observe.setOrPost
import app.observe.CoroutineScopes
import app.ui.table.ButtonTableItem
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class RestartWizardTable(
    private val settings: Map<String, Any>?,
    title: String?,
    root: RootContext
) : TableSectionViewModel(
    title ?: root.localeConfig.translateKey(StringKey.SETTINGS_WIZARD_TITLE),
    root
) {

    /**
     * This is false when settings are null or have no usable "showReset" entry, so the reset
     * section is hidden by default.
     */
    private val showReset = settings?.valueAt("showReset")?.castTo<Boolean>(false) ?: false
    private val restartSection: ButtonTableItem
    private val resetSection: ButtonTableItem?

    init {
        val sections = mutableListOf<TableSection>()

        // --- Restart button
        restartSection = ButtonTableItem(WizardAction.RESTART, this, ::onRestartButtonClicked)
        restartSection.subtitleState.set(
            settings?.valueAt("restartButton")?.castTo<String>(false)
                ?.let { context.localeConfig.translateProject(it) }
                ?: context.localeConfig.translateKey(StringKey.SETTINGS_WIZARD_RESTART_BUTTON)
        )
        // The restart button is enabled only when the user is logged in and the current state has
        // a non-empty display name.
        restartSection.enabledState.set(root.components.isLoggedIn() && !root.currentState?.displayName.isNullOrEmpty())

        val restartItems = listOf(restartSection)
        // A missing title or intro stays null, and the section then has no header or footer.
        val restartTitle = settings?.valueAt("restartTitle")?.castTo<String>(false)
            ?.let { context.localeConfig.translateProject(it) }
        val restartText = settings?.valueAt("restartIntro")?.castTo<String>(false)
            ?.let { context.localeConfig.translateProject(it) }
        sections.add(
            TableSection.create(restartItems, restartTitle, restartText, table = this)
        )

        // --- Reset button (optional)
        if (showReset) {
            // the reset button is keyed with the restart action as well
            val resetButton = ButtonTableItem(WizardAction.RESTART, this, ::onResetButtonClicked)
            resetButton.subtitleState.set(
                settings?.valueAt("resetButton")?.castTo<String>(false)
                    ?.let { context.localeConfig.translateProject(it) }
                    ?: context.localeConfig.translateKey(StringKey.SETTINGS_WIZARD_RESET_BUTTON)
            )

            // Comparing with true makes a missing current user disable the button instead of
            // failing.
            resetButton.enabledState.set(
                root.components.isLoggedIn()
                        && root.currentUser?.hasCompletedAnyWizards() == true
            )

            resetSection = resetButton

            val resetItems = listOf(resetButton)
            val resetTitle = settings?.valueAt("resetTitle")?.castTo<String>(false)
                ?.let { context.localeConfig.translateProject(it) }
            val resetText = settings?.valueAt("resetIntro")?.castTo<String>(false)
                ?.let { context.localeConfig.translateProject(it) }
            sections.add(
                TableSection.create(resetItems, resetTitle, resetText, table = this)
            )
        } else {
            resetSection = null
        }

        // Push everything to items
        (items as MutableLiveData<List<TableSection>>).setOrPost(sections)
    }

    private fun onRestartButtonClicked(view: View) {
        context.appViewModel.restartWizard()
    }

    private fun onResetButtonClicked(view: View) {
        // The launch returns at once, so the button below is disabled without waiting for the
        // reset to finish.
        GlobalScope.launch(CoroutineScopes.contextFor(CoroutineScopes.getDispatcher(Dispatchers))) {
            context.currentUser?.resetCompletedWizards(context.localizer)
        }
        // Disable button after action
        resetSection?.enabledState?.set(false)
    }

    /**
     * text() returns the key, so these actions read as "restart" or "reset".
     */
    enum class WizardAction(val key: String) : TextSource {
        RESTART("restart"),
        RESET("reset");

        override fun text(): String {
            return key
        }
    }
}
