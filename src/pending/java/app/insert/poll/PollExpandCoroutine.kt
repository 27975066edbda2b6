package app.insert.poll

import app.profile.SettingsGroup

suspend fun setExpandedPreference(cellItem: ExpandableInsert, expanded: Boolean) {
    val preferences = cellItem.context.state.preferences
    val user = preferences.user
    user?.setAppPreference(
            cellItem.context.analytics,
            expanded,
            cellItem.expandedKey,
            SettingsGroup.INSERTS
    )
}
