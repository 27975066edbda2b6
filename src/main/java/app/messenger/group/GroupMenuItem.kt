/*
 * Lists the group menu entries; each one returns its label string as its text.
 */
package app.messenger.group

import app.table.TextSource

enum class GroupMenuItem(val label: String) : TextSource {
    GROUP_IMAGE("groupImage"),
    GROUP_NAME("groupName"),
    MEMBERS("groupMemebers"),
    LEAVE_GROUP("leaveGroup");

    override fun text() = label

    companion object
}
