/*
 * Starts a new group conversation from the new-conversation screen. It inserts an empty profile
 * collection of conversation members and builds a context for it under the parent or root. On the
 * main thread it then navigates to the new-group screen with that context bundled. The class
 * adapts this to the suspend-lambda form the screen's item launches.
 */
package app.conversation.newconversation

import android.view.View
import androidx.navigation.Navigation
import app.article.detail.Context2
import app.article.detail.ProfileCollectionContext
import app.article.entity.ProfileCollection
import app.article.entity.ProfileType
import app.content.navigation.ContentNavigation
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun createGroupFromPersonal(
    context: Context2,
    anchor: View
) {
    val pcdao = context.database.profileCollectionDao()
    // The id 0 here is never shown to navigation. The id returned by the insert is applied through
    // copy below.
    val pc = ProfileCollection(0, ProfileType.CONVERSATION_MEMBERS, null,null)
    val id = pcdao.insertReturningId(pc)
    // The parent context is used when present, otherwise the root, mirroring the group-edit flow.
    val pcctxt = ProfileCollectionContext(pc.copy(id = id),
        context.parentContext ?: context.root)
    withContext(Dispatchers.Main) {
        val args =
            ContentNavigation.createBundle(pcctxt, null)
        Navigation.findNavController(anchor)
            .navigate(R.id.to_new_group_conversation, args)
    }
}

/** The new-conversation screen's "new group" row as its binding launches it: runs [createGroupFromPersonal]. */
class CreateGroupFromPersonalCoroutine(
    private val item: NewConversationItem,
    private val anchor: View,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    /**
     * Both the scope and the completion argument are ignored. The item's data source supplies the
     * database and parent context.
     */
    override suspend fun invoke(scope: CoroutineScope) = createGroupFromPersonal(item.dataSource, anchor)
}
