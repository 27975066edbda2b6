/*
 * Turns a share broadcast that carries article, source and channel ids and the chosen share target
 * into a JSON analytics event. It stores the event through AnalyticsClient on a background
 * coroutine, so onReceive returns before the event is added.
 */
package com.renmetix.androidcore.android

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import analytics.AnalyticsClient
import analytics.AnalyticsEventData
import com.renmetix.androidcore.engine.database.CoreDatabase
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Records a "share_article" analytics event once a share target has been chosen.
 */
class ShareArticleBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }

        // A missing extra defaults to 0, which the check below rejects, so no event is sent.
        val contentId = intent.getLongExtra("ARTICLE_ID", 0)
        val sourceId = intent.getLongExtra("SOURCE_ID", 0)
        // Declared nullable so that a zero channel can be cleared to null further down.
        var collectionId: Long? = intent.getLongExtra("CHANNEL_ID", 0)
        // Can be null. The string template then writes the text null as the referer value.
        val finalRecipient: ComponentName? = intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)

        if (!(contentId > 0L && sourceId > 0L)) {
            return
        }

        // A channel of 0 means there is no channel. The JSON then carries "collection": null,
        // while -1 drops both collection keys and the comma before them. For example, channel 7
        // gives "collection": 7.
        if (collectionId != null && collectionId == 0L) {
            collectionId = null
        }

        if (context != null) {
            val db = CoreDatabase.getInstance(context)
            val client = AnalyticsClient(db, appContext = context)
            GlobalScope.launch {
                // The raw string layouts below define the exact whitespace of the event JSON
                val eventBody = """
      "type": "share_article",
      "referer": "${finalRecipient?.packageName}",
      "item": $contentId,
      "source": $sourceId,
      "item_type": "platform_article",
      "source_type": "platform_source"${if (collectionId == null || collectionId != -1L) "," else ""}
      ${
                    if (collectionId == null || collectionId != -1L)
                        """
        "collection": $collectionId,
        "collection_type": "platform_channel"
      """.trimIndent()
                    else
                        ""
                }
    """.trimIndent()
                // cdate is the time in milliseconds when the event is built. eventBody is indented
                // by four spaces to nest inside the braces, and the outer trimIndent removes the
                // shared two-space margin. The text {online} is written literally.
                val analyticsEvent = AnalyticsEventData(jsonValue = """
  {
    "cdate": ${System.currentTimeMillis()},
    "tz": ${AnalyticsClient.getUtcOffsetMinutes()},
    "deployType": "production",
    "msgtype": "event",
    "online": "{online}",
${eventBody.prependIndent("    ")}
  }
""".trimIndent())

                client.add(analyticsEvent)
            }
        }
    }
}
