package app.article.detail

import analytics.AnalyticsClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.article.entity.Conversation2
import app.json.MoshiHelper
import app.profile.User
import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable
import com.renmetix.androidcore.engine.messenger.json.ConversationProperties

/**
 * Context of a messenger conversation; a draft conversation is replaced by the created one once the
 * first message is sent.
 */
class ConversationScope(
    var conversation: Conversation2,
    parent: Context2
) : Context2(parent) {

    /**
     * Starts with the constructor's conversation; the name and image live data follow this, not
     * the conversation var, so replacing the draft has to update both.
     */
    val mutableConversationLiveData: MutableLiveData<Conversation2> = MutableLiveData(conversation)
    val conversationLiveData: LiveData<Conversation2> get() = mutableConversationLiveData

    /**
     * A draft has no server id yet; it only has the shared draft id.
     */
    val isDraft: Boolean get() = conversation.id == Conversation2.DRAFT_CONVERSATION_ID

    val nameLiveData: LiveData<String> = mutableConversationLiveData.map { propertiesOf(it)?.name.orEmpty() }
    val imageLiveData: LiveData<String> = mutableConversationLiveData.map { propertiesOf(it)?.image.orEmpty() }

    override val title2: String? get() = propertiesOf(conversation)?.name
    val image: String? get() = propertiesOf(conversation)?.image

    val user: User? get() = currentState
    val socket: AnalyticsClient get() = localizer

    override val parcelable: ContextParcelable
        get() = ContextParcelable(ContextKind.CONVERSATION, conversation, parentContext?.parcelable, shouldHideTabBar)

    /**
     * Missing or unparsable properties give null, so the live name and image read as empty strings
     * and title2 and image as null.
     */
    private fun propertiesOf(conversation: Conversation2): ConversationProperties? =
        conversation.properties?.let {
            runCatching { MoshiHelper.getMoshi().adapter(ConversationProperties::class.java).fromJson(it) }.getOrNull()
        }

    /** The conversation's participants, reloaded whenever its profile collection changes. */
    val profiles: LiveData<List<app.article.entity.ContactProfile>>
        get() = database.collectionProfilesDao().observeCollectionProfileCount(conversation.profileCollectionId).switchMap {
            // Each change of the collection's count re-reads the whole list on IO; every access of
            // profiles builds a new chain.
            androidx.lifecycle.liveData(kotlinx.coroutines.Dispatchers.IO) {
                emit(database.profileDao().getProfilesByCollectionId(conversation.profileCollectionId))
            }
        }
}
