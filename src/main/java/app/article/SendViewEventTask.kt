/*
 * Builds one JSON view event for an ArticleToolbar and queues it through the context's localizer.
 * The event records how long the article has been viewed. Clearing lastUpdated afterwards means a
 * repeated call sends nothing until lastUpdated is set again.
 */
package app.article

import analytics.AnalyticsClient
import analytics.AnalyticsEventData
import kotlin.text.prependIndent
import kotlin.text.trimIndent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Reports how long the article was viewed, once per view. */
fun ArticleToolbar.sendViewEvent() {
   // The launch is fire-and-forget in GlobalScope, so the report is not cancelled along with the
   // caller.
   GlobalScope.launch { sendViewEvent(this@sendViewEvent) }
}

private suspend fun sendViewEvent(viewModel: ArticleToolbar) {
   // No event is built when lastUpdated is null.
   viewModel.lastUpdated?.let { lastViewed ->
      val analytics = viewModel.context.localizer
      val article = viewModel.context.article ?: throw IllegalArgumentException("article")
      // A channelId of -1 is written as the string "unknown channel"; any other id is written as a
      // bare number.
      val item = if (article.channelId == -1L) "\"item\": \"unknown channel\""
                 else "\"item\": ${article.channelId}"

      val builder =
         """
      "type": "view",
      "msg": ${AnalyticsClient.getAgeMillis(lastViewed)},
      "renderer": "ArticleDetail",
      $item,
      "item_type": "platform_channel",
      "children": [{
        "id": ${article.id},
        "type": "platform_article",
        "source": ${article.sourceId},
        "source_type": "platform_source"
      }]
    """.trimIndent()

      // The inner block is indented four spaces before interpolation. trimIndent then strips the
      // two-space common indent, so the inner fields sit one level inside the braces.
      val str = """
  {
    "cdate": ${System.currentTimeMillis()},
    "tz": ${AnalyticsClient.getUtcOffsetMinutes()},
    "deployType": "production",
    "msgtype": "event",
    "online": "{online}",
${builder.prependIndent("    ")}
  }
""".trimIndent()

      val parent = AnalyticsEventData(jsonValue = str)

      analytics.add(parent)
      // Resetting after add is what limits the report to one per view.
      viewModel.lastUpdated = null
   }
}
