/*
 * Pushes new conversation properties to the service and mirrors the response into the local
 * conversation row, keeping the stored modification date when the response has none and saving the
 * properties as Moshi-serialized JSON.
 */
package app.messenger2

import app.article.entity.Conversation2
import app.data.dao.ConversationDaoImpl
import app.json.MoshiHelper
import com.renmetix.androidcore.engine.messenger.json.ConversationProperties

class ConversationPropertiesUpdate(
    private val client: MessengerClient,
    private val conversation: Conversation2,
    private val properties: ConversationProperties
) {

    suspend fun update() {
        // A null response returns early, leaving the local database unchanged.
        val result = client.service.updateConversation(conversation.id, properties)
            ?: return
        val dao = (client.database.conversationDao() as ConversationDaoImpl)
        val updatedConversation = conversation.copy(
            mdate = result.mdate ?: conversation.mdate,
            properties = MoshiHelper.getMoshi().adapter(ConversationProperties::class.java).toJson(properties)
        )
        dao.update(updatedConversation)
    }
}
