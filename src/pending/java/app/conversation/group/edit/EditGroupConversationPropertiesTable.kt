package app.conversation.group.edit

import android.view.View
import app.alert.AlertParams
import app.article.detail.ConversationMemberContext
import app.article.detail.ConversationScope
import app.components.members.MembersViewModel
import app.messenger.group.GroupMenuItem
import app.i18n.StringKey
import app.image.upload.PlatformImageUploader
import app.json.valueAt
import app.table.TableSection
import app.table.TableSectionViewModel
import app.ui.table.ButtonTableItem
import app.ui.table.ImagePickerGroupItem
import app.ui.table.ParticipantsGroupItem
import app.table.items.TableItem
import app.util.runTask
import com.renmetix.androidcore.engine.messenger.json.ConversationProperties

class EditGroupConversationPropertiesTable(
    private val context3: ConversationScope,
) : TableSectionViewModel(null, context3.root) {

    private val conversationProperties = context3.conversation

    private lateinit var initialSetOfMemberIds: List<String>

    private lateinit var groupImagePicker: ImagePickerGroupItem

    private lateinit var groupNameField: TableItem

    suspend fun initialize() {
        val dao = context3.database.articleQueries
        initialSetOfMemberIds = dao.getProfileUidsByCollectionId(conversationProperties.profileCollectionId)

        val sections = mutableListOf<TableSection>()
        groupImagePicker = ImagePickerGroupItem(GroupMenuItem.GROUP_IMAGE, this).apply {
            context3.image?.let { image.set(it) }
        }
        groupNameField = TableItem(
            GroupMenuItem.GROUP_NAME,
            title = context3.localeConfig.localize(StringKey.MESSAGING_NEW_GROUP_CONVERSATION_NAME),
            parentScope = this,
        ).apply {
            title2.set(context3.title2)
        }

        sections +=
            TableSection(
                listOf(groupImagePicker, groupNameField),
                parentScope = this
            )

        context.database.profileCollectionDao.getById(conversationProperties.profileCollectionId)?.let {
            sections += TableSection(
                listOf(
                    ParticipantsGroupItem(
                        context3,
                        MembersViewModel(
                            ConversationMemberContext(
                                conversationMembers = it,
                                parentScope = context3
                            ),
                            null
                        ),
                        GroupMenuItem.MEMBERS,
                        this
                    ),
                ),
                context.localeConfig.localize(StringKey.MESSAGING_GROUP_MEMBERS),
                parentScope = this
            )
        }

        sections += TableSection(
            listOf(
                ButtonTableItem(GroupMenuItem.LEAVE_GROUP, this, ::leaveGroupButtonHandler).apply {
                    subtitle.set(context.localeConfig.localize(StringKey.MESSAGING_LEAVE_GROUP_BUTTON_LABEL))
                },
            ),
            parentScope = this
        )

        items.addAll(sections)
    }

    private fun leaveGroupButtonHandler(view: View) {
        context.dialogHelper().show(
            AlertParams.fromLocalized(
                localeConfig = context.localeConfig,
                title = StringKey.MESSAGING_LEAVE_GROUP_TITLE,
                message = StringKey.MESSAGING_LEAVE_GROUP_MESSAGE,
                confirmButtonString = StringKey.MESSAGING_LEAVE_GROUP_BUTTON,
                cancelButtonString = StringKey.CANCEL,
            ).copy(
                confirmIsDestructive = true,
            ),
            LeaveGroupDialogCallback(this, view)
        )
    }

    suspend fun save() {
        if (!::groupImagePicker.isInitialized || !::groupNameField.isInitialized || !::initialSetOfMemberIds.isInitialized) {
            return
        }

        val imageUrl = updateImage()

        val title = groupNameField.title2.get()

        // update title and image
        updateProperties(title, imageUrl)
        updateConversationMembers()
    }

    private suspend fun updateConversationMembers() {
        val dao = context3.database.articleQueries
        val currentSetOfMembers = dao.getProfileUidsByCollectionId(conversationProperties.profileCollectionId)

        if (currentSetOfMembers == initialSetOfMemberIds) {
            // group members have not changed
            return
        }

        val removed = initialSetOfMemberIds.filter { uid ->
            !currentSetOfMembers.contains(uid)
        }

        if (removed.isNotEmpty()) {
            runTask {
                context.analytics.messenger.removeConversationMembers(removed, conversationProperties)
                val uid = context.currentUser?.uid ?: return@runTask null
                if (uid in removed) {
                    // 'transport' the conversation (user self-evicted)
                    context.database.conversationDao.update(
                        conversationProperties.copy(
                            isTransportedOut = true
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
                context.analytics.messenger.addConversationMembers(added, conversationProperties)
            }
        }
    }

    private suspend fun updateImage(): String? {
        // no newly picked image: keep the current image url
        val imageUri = groupImagePicker.selectedImageUri.get() ?: return groupImagePicker.image.get()
        val isAvatarImage = groupImagePicker.isAvatarImage

        val uploader = PlatformImageUploader.create(context.app.environment.dependencies)
        val json = runTask {
            uploader.suspendUploadImage(imageUri, context.app.environment.applicationContext, isAvatarImage)
        } ?: return null

        return json.valueAt("url").cast(String::class.java, true)
    }

    private suspend fun updateProperties(title: String?, imageUrl: String?) {
        if (title != context3.title2 || imageUrl != context3.image) {
            context.analytics.messenger.updateConversationProperties(
                conversationProperties,
                ConversationProperties(title, imageUrl),
            )
        }
    }

}
