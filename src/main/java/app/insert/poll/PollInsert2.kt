/*
 * Reads a poll's question from the insert params, exposes its text, title and answers, and submits
 * a chosen answer as a form event. The poll renders as an ExpandableInsert cell. A submission
 * builds a JSON string holding the current time, the UTC offset in minutes, the form id and the
 * one response, then hands it to the context's localizer with add.
 */
package app.insert.poll

import analytics.AnalyticsClient
import analytics.AnalyticsEventData
import app.article.detail.Context2
import app.grid.CellItem
import app.json.castTo
import app.json.valueAt

class PollInsert2(params: Map<String, Any?>, context: Context2)
    : PollInsert("inserts", params, context) {

    override fun buildItem(): CellItem? {
        return ExpandableInsert(this, context)
    }

    /**
     * Only the first question in the list is used, so the other properties and submit all read
     * that one map; it is null when the list is missing or empty.
     */
    val questions: Map<String, Any?>? get() {
        val list = params?.valueAt("questions")?.castTo<List<Map<String, Any?>>>()
        return list?.firstOrNull()
    }

    val text: String? get() = questions?.valueAt("text")?.castTo<String>()
    val title3: String? get() = questions?.valueAt("title")?.castTo<String>()

    val answers: List<Map<String, Any?>>? get() {
        return questions?.valueAt("answers")?.castTo<List<Map<String, Any?>>>()
    }

    suspend fun submit(answer: Int) {
        // TODO: this is brittle, assuming one question
        val question = questions
        // The id is expected as a Double and truncated to Int, so 12.0 becomes 12; without an id,
        // nothing is sent.
        val questionId = question?.valueAt("id")?.castTo<Double>()?.toInt()
        if (questionId != null) {
            val analytics = context.localizer
            // The responses fragment is built on its own, then indented four spaces and spliced
            // into the template.
            val data = """
                "formId": $numericId,
                 "responses": [{
                  "id": $questionId,
                  "response": $answer,
                  "type": 3
                 }]
            """.trimIndent()
            // the inserted data starts at column 0 so that trimIndent keeps its relative indentation
            val template = """
  {
    "cdate": ${System.currentTimeMillis()},
    "tz": ${AnalyticsClient.getUtcOffsetMinutes()},
    "deployType": "production",
    "msgtype": "form",
    "online": "{online}",
${data.prependIndent("    ")}
  }
""".trimIndent()

            // The finished JSON is added with sync set to true.
            val eventData = AnalyticsEventData(jsonValue = template)
            analytics.add(eventData, sync = true)
        }
    }
}
