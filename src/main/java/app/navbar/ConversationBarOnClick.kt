/*
 * A suspend job that reads the conversation's profile collection from the database and passes a
 * ProfileContext for the chosen profile, with the clicked view, to handleSelect.
 */
package app.navbar

import android.view.View
import app.article.detail.ProfileContext
import kotlinx.coroutines.CoroutineScope

class ConversationBarOnClick (
    private val bar: BarButton.ConversationBar,
    private val view: View
) : suspend (CoroutineScope) -> Unit {

    // Opens the first profile of the conversation that is not the current user.
    override suspend fun invoke(scope: CoroutineScope) {
         // With no currentState, the first profile is taken; an empty collection leaves target
         // null, so nothing opens.
         val target = bar.conversation.database.profileDao().getProfilesByCollectionId(bar.conversation.conversation.profileCollectionId).find{ profile ->
             bar.conversation.currentState?.let { profile.uid != it.uid } ?: true
         }

        if(target != null) {
            val pore = ProfileContext(target, bar.conversation)

            bar.conversation.properties.handleSelect(pore, view)
        }

    }
}
