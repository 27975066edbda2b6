package app.messenger2

import app.article.entity.ContactProfile
import app.article.entity.Conversation2
import app.article.entity.ConversationType
import app.article.entity.ProfileCollection
import app.article.entity.ProfileType
import app.channel.collection.CollectionProfiles
import app.data.dao.ConversationDaoImpl

class DraftConversationLookup(
    private val client: MessengerClient,
    private val currentUser: ContactProfile
) {

    /**
     * Returns the first existing personal conversation whose member collection contains the current user.
     * If there is none, a new member collection holding the current user is stored and a draft
     * conversation pointing to it is returned.
     */
    suspend fun getOrCreateDraftConversation(): Conversation2 {

        // Only personal conversations are searched for an existing draft target.
        val conversations = (client.database.conversationDao()
            as ConversationDaoImpl)
            .getAsync(ConversationType.PERSONAL.code)

        for (candidateConversation in conversations) {
            // Returns the first match in DAO order.
            val containsCurrentUserOnly = client.database.profileDao().existsInCollection(currentUser.uid, candidateConversation.profileCollectionId)
            if (containsCurrentUserOnly) {
                return candidateConversation
            }
        }

        // Every call that finds no match inserts a new collection and membership row, so repeated
        // calls add more collections.
        val profileCollection = ProfileCollection(type = ProfileType.CONVERSATION_MEMBERS)
        val newCollectionId = client.database.profileCollectionDao().insertReturningId(profileCollection)
        val mapping = CollectionProfiles(newCollectionId, currentUser.uid)
        client.database.collectionProfilesDao().insertCollectionProfiles(listOf(mapping))

        // The draft conversation itself is not persisted; only its member collection is.
        return Conversation2("draft_conversation", ConversationType.PERSONAL, profileCollectionId = newCollectionId)
    }
}
