package app.article.detail

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.article.entity.Conversation2
import app.json.RawJsonUtils

/**
 * The display name of a conversation of [owner]: its "name" property, else the other participant's
 * name (personal) or all participants' names (see [ProfileNameFlow]).
 */
class PropertiesSwitch(val owner: ConversationScope) : Function<Conversation2, LiveData<String?>> {
    override fun apply(conversation: Conversation2): LiveData<String?> {
        // A fresh flow and live data for each conversation, the shape switchMap takes, so the live
        // data of the previous conversation is dropped.
        val flow = ProfileNameFlow(RawJsonUtils.parse(conversation.properties), this)
        return liveData { with(flow) { invoke() } }
    }
}
