/*
 * Saves an expandable insert's expanded or collapsed choice as an app preference of the current
 * user. PollExpandCoroutine wraps that call as a suspend lambda that a binding can launch.
 */
package app.insert.poll

import app.profile.SettingsGroup
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Nothing is stored when the context has no current state; otherwise the flag is saved under the
 * insert's expandedKey in the INSERTS group.
 */
suspend fun setExpandedPreference(cellItem: ExpandableInsert, expanded: Boolean) {
    val preferences = cellItem.context
    val user = preferences.currentState
    user?.setAppPreference(
            cellItem.context.localizer,
            expanded,
            cellItem.expandedKey,
            SettingsGroup.INSERTS
    )
}

/** The poll's expand/collapse button as its binding launches it: stores the choice with [setExpandedPreference]. */
class PollExpandCoroutine(
        private val cellItem: ExpandableInsert,
        private val expanded: Boolean,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = setExpandedPreference(cellItem, expanded)
}
