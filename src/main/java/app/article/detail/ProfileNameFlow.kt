/*
 * Gives a LiveData scope the display name for a conversation, taken from its attributes or from
 * its contacts. Invoking the extension either emits once or attaches a mapped contacts source.
 */
package app.article.detail

import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.article.entity.ConversationType
import app.json.RawJsonUtils

class ProfileNameFlow(
    val attributes: Map<String, Any?>?,
    private val switch: PropertiesSwitch
) {


	internal suspend inline fun LiveDataScope<String?>.invoke() {
        if(switch.owner.conversation.type == ConversationType.PERSONAL) {
            emitSource(
                switch.owner.contactsLive
                    .distinctUntilChanged()
                    .map { contactProfiles ->
                        contactProfiles.firstOrNull {
                            // Picks the first contact who is not the current user; with no current
                            // user, the first contact wins.
                            this@ProfileNameFlow.switch.owner.root.currentUser == null ||
                                it.uid != this@ProfileNameFlow.switch.owner.root.currentUser!!.uid
                        }?.fullName
                    }
            )
        } else {
            val name = attributes?.let { RawJsonUtils.valueAt(it, "name").valueAs(String::class.java, false) }
            val cleanName = name?.trim()
			// A blank or missing name attribute falls back to all contacts' sorted, joined full
			// names.
			if(!cleanName.isNullOrBlank()) {
                emit(cleanName)
            } else {
                emitSource(switch.owner.contactsLive.distinctUntilChanged().map(FullNamesJoiner()::apply))
            }
        }
    }

}
