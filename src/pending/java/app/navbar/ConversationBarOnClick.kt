package app.navbar

import android.view.View
import app.article.detail.ActivityHost

class ConversationBarOnClick (
    private val bar: BarButton.ConversationBar,
    private val view: View
) {

    // Opens the first profile of the conversation that is not the current user.
    suspend fun invoke() {
         val target = bar.conversation.profiles.value?.find{ profile ->
             bar.conversation.root.currentUser?.let { profile.uid != it.uid } ?: true
         }

        if(target != null) {
            val pore = ActivityHost(target, bar.conversation)

            bar.conversation.properties.handleSelect(pore, view)
        }

    }
}
