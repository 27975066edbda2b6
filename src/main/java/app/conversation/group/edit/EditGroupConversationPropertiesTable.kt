/*
 * Builds the editable settings table for a group conversation and publishes its sections: an image
 * picker with a name field, a members section when the profile collection row exists, and a
 * leave-group button. initialize(), which load() also calls, records the member uids at that
 * moment and creates the fields. save() later compares the fields with the scope's title and
 * image, and the stored members with that snapshot. It sends only the differences through the
 * messenger client. Until initialize() has set all three lateinit fields, save() does nothing.
 */
package app.conversation.group.edit

import android.view.View
import app.alert.AlertParams
import app.article.detail.ProfileCollectionContext
import app.article.detail.ConversationScope
import app.profiles2.ProfileList
import app.messenger.group.GroupMenuItem
import app.i18n.StringKey
import app.image.upload.PlatformImageUploader
import app.json.valueAt
import app.observe.setOrPost
import app.table.TableSection
import app.table.TableSectionViewModel
import app.ui.table.ButtonTableItem
import app.ui.table.ImagePickerGroupItem
import app.ui.table.ParticipantsGroupItem
import app.ui.table.EditKeyValueItem as TableItem
import com.renmetix.androidcore.engine.rethrow as runTask
import com.renmetix.androidcore.engine.messenger.json.ConversationProperties

class EditGroupConversationPropertiesTable(
    private val conversationScope: ConversationScope,
) : TableSectionViewModel(null, conversationScope.root) {

    val conversationProperties = conversationScope.conversation

    /**
     * Member uids as they were when initialize() ran. updateConversationMembers diffs the stored
     * members against this list to find additions and removals.
     */
    private lateinit var initialSetOfMemberIds: List<String>

    private lateinit var groupImagePicker: ImagePickerGroupItem

    private lateinit var groupNameField: TableItem

    init {
        // no sections until initialize() has read them (the table's binding takes a list)
        sections.setOrPost(emptyList())
    }

    suspend fun initialize() {
        val dao = conversationScope.database.profileDao()
        initialSetOfMemberIds = dao.getProfileUidsByCollectionId(conversationProperties.profileCollectionId)

        val sections = mutableListOf<TableSection>()
        groupImagePicker = ImagePickerGroupItem(GroupMenuItem.GROUP_IMAGE, this).apply {
            conversationScope.image?.let { textLive.set(it) }
        }
        groupNameField = TableItem(
            GroupMenuItem.GROUP_NAME,
            subtitle = conversationScope.localeConfig.translateKey(StringKey.MESSAGING_NEW_GROUP_CONVERSATION_NAME),
            table = this,
        ).apply {
            titleState.set(conversationScope.title2)
        }

        sections +=
            TableSection(
                listOf(groupImagePicker, groupNameField),
                table = this
            )

        // The members section is added only when the collection row is found. If getById returns
        // null, the table has just the image/name section and the leave section.
        context.database.profileCollectionDao().getById(conversationProperties.profileCollectionId)?.let {
            sections += TableSection(
                listOf(
                    ParticipantsGroupItem(
                        conversationScope,
                        ProfileList(
                            ProfileCollectionContext(
                                it,
                                conversationScope
                            ),
                            null
                        ),
                        GroupMenuItem.MEMBERS,
                        this
                    ),
                ),
                context.localeConfig.translateKey(StringKey.MESSAGING_GROUP_MEMBERS),
                table = this
            )
        }

        sections += TableSection(
            listOf(
                ButtonTableItem(GroupMenuItem.LEAVE_GROUP, this, ::leaveGroupButtonHandler).apply {
                    subtitleState.set(context.localeConfig.translateKey(StringKey.MESSAGING_LEAVE_GROUP_BUTTON_LABEL))
                },
            ),
            table = this
        )

        // Replaces the empty list set in init with the built sections in one post.
        this.sections.postValue(sections)
    }

    private fun leaveGroupButtonHandler(view: View) {
        context.preferences.show(
            AlertParams.fromLocalized(
                localize = context.localeConfig,
                title = StringKey.MESSAGING_LEAVE_GROUP_TITLE,
                message = StringKey.MESSAGING_LEAVE_GROUP_MESSAGE,
                confirm = StringKey.MESSAGING_LEAVE_GROUP_BUTTON,
                cancel = StringKey.CANCEL,
            ).copy(
                confirmIsDestructive = true,
            ),
            LeaveGroupClickListener(this, view)
        )
    }

    suspend fun save() {
        // Prevents save() from running before initialize() has finished. Reading an uninitialized
        // lateinit would throw UninitializedPropertyAccessException.
        if (!::groupImagePicker.isInitialized || !::groupNameField.isInitialized || !::initialSetOfMemberIds.isInitialized) {
            return
        }

        // The image is resolved first so its url can go into the same properties update as the
        // title.
        val imageUrl = updateImage()

        val title = groupNameField.titleState.get()

        // update title and image
        updateProperties(title, imageUrl)
        updateConversationMembers()
    }

    private suspend fun updateConversationMembers() {
        val dao = conversationScope.database.profileDao()
        val currentSetOfMembers = dao.getProfileUidsByCollectionId(conversationProperties.profileCollectionId)

        // List equality depends on order. The same uids in a different order pass this check, but
        // both filters below then come out empty, so nothing is sent.
        if (currentSetOfMembers == initialSetOfMemberIds) {
            // group members have not changed
            return
        }

        // For example, initial [a, b, c] and current [b, c, d] give removed [a] here and added [d]
        // below.
        val removed = initialSetOfMemberIds.filter { uid ->
            !currentSetOfMembers.contains(uid)
        }

        if (removed.isNotEmpty()) {
            runTask {
                context.analytics.messengerClient.removeConversationMembers(removed, conversationProperties)
                // With no current user state, the lambda stops after the removal call and leaves
                // the local conversation row untouched.
                val uid = context.currentState?.uid ?: return@runTask null
                // When the current user's uid is among those removed, the stored conversation is
                // updated with isRemovedByUser set.
                if (uid in removed) {
                    // 'transport' the conversation (user self-evicted)
                    context.database.conversationDao().update(
                        conversationProperties.copy(
                            isRemovedByUser = true
                        )
                    )
                }
            }
        }

        val added = currentSetOfMembers.filter { uid ->
            !initialSetOfMemberIds.contains(uid)
        }

        if (added.isNotEmpty()) {
            runTask {
                UpdateMembersCoroutine(this, added).invoke()
            }
        }
    }

    private suspend fun updateImage(): String? {
        // no newly picked image: keep the current image url
        val imageUri = groupImagePicker.imageLive.get() ?: return groupImagePicker.textLive.get()
        val isAvatarImage = groupImagePicker.hasImage

        val uploader = PlatformImageUploader.create(context.analytics.platformServices)
        // A null upload result keeps the scope's current image rather than clearing it.
        val json = runTask {
            uploader.uploadImage(imageUri, context.analytics.appContext, isAvatarImage)
        } ?: return conversationScope.image

        // A missing or non-string url also falls back to the current image.
        return json.valueAt("url").castTo(String::class.java, true) ?: conversationScope.image
    }

    private suspend fun updateProperties(title: String?, imageUrl: String?) {
        // A single request carries both title and image, even when only one of them differs from
        // the scope's values.
        if (title != conversationScope.title2 || imageUrl != conversationScope.image) {
            context.analytics.messengerClient.updateConversationProperties(
                conversationProperties,
                ConversationProperties(title, imageUrl),
            )
        }
    }

    /**
     * True once initialize() has stored the member snapshot, which it does before building any
     * section.
     */
    val isLoaded: Boolean get() = ::initialSetOfMemberIds.isInitialized

    fun getInitialSetOfMemberIds(): List<String> = initialSetOfMemberIds

    override suspend fun load() = initialize()
}
