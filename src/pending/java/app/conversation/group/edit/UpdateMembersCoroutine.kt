package app.conversation.group.edit

import com.renmetix.androidcore.engine.messenger.json.ConversationMembersBody

class UpdateMembersCoroutine(
    private val table: EditGroupConversationPropertiesTable,
    private val addedIds: List<String>
) : suspend () -> Unit {

    override suspend fun invoke() {
        val messengerClient = table.context.getEngine().getMessenger()
        val conversation = table.conversationProperties
        val body = ConversationMembersBody("add", addedIds)
        messengerClient.service.updateConversationMembers(conversation.getId(), body)
    }

}
