/*
 * Marks a conversation as read once a message is seen: it skips messages already recorded as last
 * seen, waits a second, zeroes the local new-message count, refreshes the unread total and, when a
 * latest message date exists, queues a JSON event through localizer.
 */
package app.conversation.paging

import androidx.lifecycle.viewModelScope
import app.article.entity.Message2
import analytics.AnalyticsClient
import analytics.AnalyticsEventData
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun ConversationViewModel.updateConversationLastSeenDate(message: Message2) {
    viewModelScope.launch {
        coroutineScope {
            // Works on the live data's current value; if it holds nothing, the coroutine does
            // nothing.
            conversationModel.conversationLiveData.value?.let { conversation ->
                if (message.cdate == conversation.lastSeenMsgDate) {
                    // Leaves only the let block, which ends the coroutine without any update.
                    return@let
                }

                // Cancellation of viewModelScope during this delay drops the whole update.
                delay(1000L)

                // Writes a copy of the snapshot read before the delay, with only the count reset.
                conversationModel.database.conversationDao().update(conversation.copy(numberOfNewMessages = 0))
                conversationModel.analytics.messengerClient.refreshUnreadCount()

                conversation.latestMessageDate?.let { latestMessageDate ->
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US)
                    // With UTC the XXX pattern prints "Z" instead of a numeric offset.
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    val iso8601Date = format.format(latestMessageDate)

                    val socket = conversationModel.localizer
                    // The inner block is trimmed on its own, then indented by four spaces to sit
                    // inside the envelope before the outer trimIndent.
                    val data = """
                        "data": {
                          "conversationId": "${conversation.id}",
                          "lastSeenMsgDate": "$iso8601Date"
                        }
                    """.trimIndent()
                    // The data lines must stay deeper than the envelope lines for trimIndent
                    val json = """
  {
    "cdate": ${System.currentTimeMillis()},
    "tz": ${AnalyticsClient.getUtcOffsetMinutes()},
    "deployType": "production",
    "msgtype": "updateConversationLastSeenMsg",
    "online": "{online}",
${data.prependIndent("    ")}
  }
""".trimIndent()
                    socket.add(AnalyticsEventData(jsonValue = json), true)
                }
            }
        }
    }
}
