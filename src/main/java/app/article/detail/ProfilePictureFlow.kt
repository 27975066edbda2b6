/*
 * Gives a LiveData scope the conversation picture: the image attribute when present, else another
 * contact's picture for personal conversations, else null.
 */
package app.article.detail

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.article.entity.ConversationType
import app.json.RawJsonUtils

class ProfilePictureFlow(
    private val attributes: Map<String, Any?>?,
    private val switch: ImageSwitch
) {


	internal suspend inline fun LiveDataScope<String?>.invoke() {
        val pictureAttr = attributes?.let { RawJsonUtils.valueAt(it, "image").valueAs(String::class.java, false) }
		if(!pictureAttr.isNullOrBlank()) {
            emit(pictureAttr)
        } else if(switch.owner.conversation.type == ConversationType.PERSONAL) {
            emitSource(
                switch.owner.contactsLive
                    .distinctUntilChanged()
                    .map { contactProfiles ->
						contactProfiles.firstOrNull {
                            // The first contact other than the current user supplies the picture;
                            // with no current user, the first contact does.
                            switch.owner.root.currentUser == null ||
								it.uid != switch.owner.root.currentUser!!.uid
                        }?.picture
                    }
            )
        } else {
            // Non-personal conversations without an image attribute emit null once.
            emit(null)
        }
    }

}
