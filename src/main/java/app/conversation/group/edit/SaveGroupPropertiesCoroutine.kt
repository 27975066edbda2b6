/*
 * Saves the pending group edits, reloads the conversation and then leaves the edit screen one of
 * two ways. If the reloaded row says the user was removed, it opens the leave-group destination
 * for the parent context. Otherwise it simply navigates up. Any failure resets the saving flag, is
 * logged and shows a generic error alert.
 */
package app.conversation.group.edit

import android.util.Log
import android.view.View
import androidx.navigation.Navigation
import app.alert.AlertParams
import app.alert.DialogHelper
import app.article.entity.Conversation2
import app.content.navigation.ContentNavigation
import app.data.dao.ConversationDaoImpl
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

suspend fun saveGroupProperties(
    instance: EditGroupConversationPropertiesViewModel,
    anchor: View
) {
    coroutineScope {
        try {
            // The save finishes before the lookup below, so the reloaded row reflects what was
            // just written.
            instance.editor.save()
            val dao =
                instance.session.database.conversationDao() as ConversationDaoImpl
            // This is null when no row matches the id, which leads to the plain navigate-up
            // branch.
            val updated: Conversation2? =
                dao.findById(instance.session.conversation.id)
            // LiveData values must be set on the main thread, and NavController calls are made
            // there too.
            withContext(Dispatchers.Main) {
                instance.saving = true
                instance.savingLiveData.value = false
                // With updated removed by the user, the leave-group action runs. With updated null
                // or still a member, the screen just pops.
                if (updated != null && updated.isRemovedByUser) {
                    // the user is no longer a member: navigate to the conversation's parent
                    val parent = instance.session.parentContext ?: instance.session.root
                    val args =
                        ContentNavigation.bundleFactory.createBundle(parent, null)
                    Navigation.findNavController(anchor).navigate(
                        R.id.action_editGroupConversation_leaveGroup,
                        args
                    )
                }
                else {
                    Navigation.findNavController(anchor).navigateUp()
                }
            }
        } catch (t: Throwable) {
            instance.savingLiveData.value = false
            Log.e("ConversationProperties", "Error saving changes", t)
            instance.session.preferences.show(
                AlertParams.unknownError(instance.session.localeConfig),
                null
            )

        }
    }
}
