/*
 * Defines the Room row for a chat message, keyed by id plus conversationId, and turns it into
 * display text. fromMessage builds a row from a Message, packing its attachments into one
 * comma-joined string of JSON. metaJson is parsed from meta once per instance. getMessageText
 * returns user messages unchanged. For other senders it builds localized text from the event type
 * in metaJson, filling "%@" slots with names looked up in the profile table. The two comparison
 * methods check content fields only.
 */
package app.article.entity

import android.util.Log
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import app.i18n.I18n
import app.i18n.StringKey
import app.json.valueAt
import com.renmetix.androidcore.engine.database.CoreDatabase
import com.renmetix.androidcore.engine.messenger.json.Message
import app.json.RawJsonUtils
import java.util.Date
import java.util.UUID

@Entity(
    tableName = "messages",
    primaryKeys = ["id", "conversationId"]
)
data class Message2(
    @ColumnInfo(name = "id") val id: String,
    val conversationId: String,
    val fromId: String?,
    val type: MessageSender,
    val cdate: Date?,
    val message: String?,
    val meta: String? = null,
    val attachments: String? = null,
    val status: Int = 1,
    val workUUID: UUID? = null,
) {

    /**
     * Parsed at construction and excluded from Room. Because it lives in the class body, the data
     * class's equals, hashCode and copy ignore it.
     */
    @Ignore
    @JvmField
    val metaJson: Map<String,Any>? = if (meta == null) {
        null
    } else {
        RawJsonUtils.parse(meta)
    }

    // Messages carrying a work UUID match regardless of their id
    fun areCellContentsTheSame(other: Message2): Boolean {
        // Example: ids "a" and "b" with workUUID set on either side and equal message, meta and
        // attachments give true. cdate, status, fromId and type are never compared.
        return (id == other.id || workUUID != null || other.workUUID != null) &&
            message == other.message &&
            meta == other.meta &&
            attachments == other.attachments
    }

    /**
     * The ids must match here whatever workUUID holds. Only the same four fields are compared.
     */
    fun areContentsTheSame(other: Message2): Boolean {
        return id == other.id &&
            message == other.message &&
            meta == other.meta &&
            attachments == other.attachments
    }

    override fun toString(): String {
        return "Message(id=$id, conversationId=$conversationId, fromId=$fromId, type=$type, cdate=$cdate, message=$message, meta=$meta, attachments=$attachments, status=$status, workUUID=$workUUID)"
    }

    companion object {
        fun fromMessage(message: Message, conversationId:String): Message2 {
            return Message2(
                id = message.id,
                conversationId = conversationId,
                fromId = message.from,
                type = MessageSender.fromCode(message.type) ?: (if (message.from.isNullOrBlank()) MessageSender.SYSTEM else MessageSender.USER),
                cdate = message.cdate,
                message = message.message,
                meta = message.meta,
                attachments = message.attachments?.mapNotNull {RawJsonUtils.toJson(it)}?.joinToString(","),
                status = if (message.status) 1 else 0,
                workUUID = null,
            )
        }
    }

    /**
     * Must run in a coroutine because the member events query the profile DAO. It returns null
     * whenever a needed name or meta value is missing.
     */
    suspend fun getMessageText(coreDatabase: CoreDatabase, i18n: I18n, senderContactProfile: ContactProfile?): String? {

        // If the message is from a "user" type, returns the text as-is text
        if (type == MessageSender.USER) {
            return message
        }

        // Null only when both the contact's full name and fromId are null.
        val safeFromName = senderContactProfile?.fullName ?: fromId

        val metaJson = this.metaJson;

        // The "type" string is matched against each ConversationEventType wireName. A missing or
        // unmatched value gives null, which falls through to the plain "text" branch.
        val conversationType = metaJson?.valueAt("type")?.castTo(String::class.java, false)?.let { typeString ->
            ConversationEventType.values().firstOrNull { it.wireName == typeString }
        }

        return if (conversationType == null) {
            if (metaJson == null) null else metaJson.valueAt("text").castTo(String::class.java, false)
        }
        else when (conversationType) {
            ConversationEventType.MEMBER_ADDED,
            ConversationEventType.MEMBER_REMOVED -> {
                // An empty uid is treated the same as a missing one.
                val targetUID : String? = metaJson?.valueAt("uid")?.castTo(String::class.java, true).let {
                    if (it.isNullOrEmpty()) {
                        null
                    } else {
                        it
                    }
                }
                if (targetUID == null) {
                    Log.w("Message", "found a memberAdded systemMessage, but we don't know this person...")
                    null
                } else if (safeFromName == null) {
                    null
                } else if (targetUID == this.fromId) {
                    i18n.translateKey(StringKey.MESSAGING_USER_LEFT_GROUP).replaceFirst(
                        "%@",
                        safeFromName
                    )
                } else {
                    // Slots are filled in order, sender first, then target. Example: sender "Ann"
                    // adds uid "u2", which has no stored profile, so the second "%@" becomes "u2".
                    val messageText = i18n.translateKey(
                        if (conversationType == ConversationEventType.MEMBER_ADDED)
                            StringKey.MESSAGING_MEMBER_ADDED_TO_GROUP
                        else
                            StringKey.MESSAGING_MEMBER_REMOVED_FROM_GROUP
                    )

                    val dao = coreDatabase.profileDao()
                    val targetProfile = dao.getProfileByUid(targetUID)
                    val targetUserName = targetProfile?.fullName ?: targetUID
                    messageText.replaceFirst("%@", safeFromName).replaceFirst("%@", targetUserName)

                }
            }
            ConversationEventType.CONVERSATION_NAME_CHANGE -> {
                if (safeFromName == null)
                    null
                else {
                    val newName = metaJson?.valueAt("name")?.castTo(String::class.java, false)
                    if (newName == null)
                        null
                    else
                        i18n.translateKey(StringKey.MESSAGING_GROUP_NAME_CHANGED).replaceFirst(
                            "%@",
                            safeFromName
                        ).replaceFirst("%@", newName)
                }

            }
            ConversationEventType.CONVERSATION_IMAGE_CHANGE -> {
                if (safeFromName == null)
                    null
                else
                    i18n.translateKey(StringKey.MESSAGING_GROUP_IMAGE_CHANGED).replace(
                        "%@",
                        safeFromName
                    )
            }
            else -> if (metaJson == null) null else metaJson.valueAt("text").castTo(String::class.java, false)
        }
    }
}
