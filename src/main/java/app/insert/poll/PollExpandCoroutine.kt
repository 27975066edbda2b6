package app.insert.poll

import app.profile.SettingsGroup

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
