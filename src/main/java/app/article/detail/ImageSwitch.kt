package app.article.detail

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.article.entity.Conversation2
import app.json.RawJsonUtils

/**
 * The picture of a conversation of [owner]: its "image" property, else the other participant's
 * picture in a personal conversation (see [ProfilePictureFlow]).
 */
class ImageSwitch(val owner: ConversationScope) : Function<Conversation2, LiveData<String?>> {
    override fun apply(conversation: Conversation2): LiveData<String?> {
        // A fresh flow and live data for each conversation, the shape switchMap takes, so the live
        // data of the previous conversation is dropped.
        val flow = ProfilePictureFlow(RawJsonUtils.parse(conversation.properties), this)
        return liveData { with(flow) { invoke() } }
    }
}
