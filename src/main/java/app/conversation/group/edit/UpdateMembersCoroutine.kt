/*
 * A suspend function object that asks the messenger service to add `addedIds` to the table's
 * conversation. Callers run it by invoking the instance.
 */
package app.conversation.group.edit

import com.renmetix.androidcore.engine.messenger.json.ConversationMembersBody

class UpdateMembersCoroutine(
    private val table: EditGroupConversationPropertiesTable,
    private val addedIds: List<String>
) : suspend () -> Unit {

    override suspend fun invoke() {
        val messengerClient = table.context.analytics.messengerClient
        val conversation = table.conversationProperties
        // Only the "add" action is used here, so no members are ever removed by this call.
        val body = ConversationMembersBody("add", addedIds)
        messengerClient.service.updateMembers(conversation.id, body)
    }

}
