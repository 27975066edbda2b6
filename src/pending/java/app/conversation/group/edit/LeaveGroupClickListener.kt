package app.conversation.group.edit

import android.content.DialogInterface
import android.util.Log
import android.view.View
import androidx.navigation.findNavController
import app.content.navigation.ContentNavigation
import app.alert.AlertParams
import app.observe.CoroutineScopes
import app.observe.runRequest
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeaveGroupClickListener(val table: EditGroupConversationPropertiesTable,val rootView: View):DialogInterface.OnClickListener{


    override fun onClick(dialog: DialogInterface?, which: Int) {

        GlobalScope.launch(CoroutineScopes.contextFor(Dispatchers.Default)) {
            try {
                val user=table.context.getCurrentState()
                val uid=user?.getUid()
                //mark it as isRemoved
                if(uid!=null) {
                    table.context.getDatabase().conversationDao().update(
                        table.conversationProperties.copy(
                            isRemoved = true
                        )
                    )
                    // remove the current user from the group on the server
                    runRequest {
                        table.context.getEngine().getMessenger().removeMembers(listOf(uid), table.conversationProperties)
                    }
                }
                //main thread
                withContext(Dispatchers.Main){
                    val  bundle = ContentNavigation.createBundle( table.context.parentContext?:table.context.getRoot())
                    rootView.findNavController().navigate(R.id.action_editGroupConversation_leaveGroup ,bundle)
                }

            }catch (ex: Throwable){
                Log.e("ConversationProperties", "Error leaving group", ex)
                table.context.getDialogHelper().show(
                    AlertParams.errorAlert(table.context.getLocaleConfig())
                )
            }

        }

    }
}
