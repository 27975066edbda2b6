/*
 * Handles the confirming button of a leave-group dialog. On a background coroutine it marks the
 * conversation as removed in the local database and asks the messenger server to remove the
 * current user. It then navigates back to the parent context, or to the root if there is no
 * parent. Any exception along the way is logged and shown as an unknown-error alert.
 */
package app.conversation.group.edit

import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.navigation.findNavController
import app.content.navigation.ContentNavigation
import app.alert.AlertParams
import app.observe.CoroutineScopes
import com.renmetix.androidcore.engine.rethrow as runRequest
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeaveGroupClickListener(val table: EditGroupConversationPropertiesTable,val rootView: View):DialogInterface.OnClickListener{


    override fun onClick(dialog: DialogInterface?, which: Int) {

        // `GlobalScope` is used so the work keeps running after the dialog closes.
        GlobalScope.launch(CoroutineScopes.contextFor(Dispatchers.Default)) {
            try {
                val user=table.context.currentState
                // With no current user, both the local update and the server call are skipped, but
                // navigation still happens.
                val uid=user?.uid
                //mark it as isRemoved
                if(uid!=null) {
                    // The local row is marked before the server request. If that request throws,
                    // the conversation stays marked as removed locally.
                    table.context.database.conversationDao().update(
                        table.conversationProperties.copy(
                            isRemovedByUser = true
                        )
                    )
                    // remove the current user from the group on the server
                    runRequest {
                        table.context.analytics.messengerClient.removeConversationMembers(listOf(uid), table.conversationProperties)
                    }
                }
                //main thread
                withContext(Dispatchers.Main){
                    // `parentContext` is preferred and `root` is the fallback. For example, a
                    // conversation opened with no parent context returns to root.
                    val  bundle = ContentNavigation.createBundle( table.context.parentContext?:table.context.root)
                    rootView.findNavController().navigate(R.id.action_editGroupConversation_leaveGroup ,bundle)
                }

            }catch (ex: Throwable){
                // This single catch covers the database write, the server call and the navigation
                // alike.
                Log.e("ConversationProperties", "Error leaving group", ex)
                table.context.preferences.show(
                    AlertParams.unknownError(table.context.localeConfig), null
                )
            }

        }

    }
}
