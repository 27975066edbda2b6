package app.insert.poll

import analytics.Analytics
import analytics.AnalyticsEventData
import app.article.detail.Context2
import app.grid.CellItem
import app.json.valueAt

class PollInsert2(params: Map<String, Any?>, context: Context2)
    : PollInsert("inserts", params, context) {

    override fun buildItem(): CellItem? {
        return ExpandableInsert(this, context)
    }

    val questions: Map<String, Any?>? get() {
        val list = params.valueAt("questions").cast<List<Map<String, Any?>>>()
        return list?.first()
    }

    val text: String? get() = questions?.valueAt("text")?.cast<String?>()
    val title3: String? get() = questions?.valueAt("title")?.cast<String?>()

    val answers: List<Map<String, Any?>>? get() {
        return questions?.valueAt("answers")?.cast<List<Map<String, Any?>>?>()
    }

    suspend fun submit(answer: Int) {
        // TODO: this is brittle, assuming one question
        val question = questions
        val questionId = question?.valueAt("id")?.cast<Double?>()?.toInt()
        if (questionId != null) {
            val analytics = context.analytics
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
    "cdate": ${Analytics.now()},
    "tz": ${Analytics.timeZone},
    "deployType": "production",
    "msgtype": "form",
    "online": "{online}",
${data.prependIndent("    ")}
  }
""".trimIndent()

            val eventData = AnalyticsEventData(jsonValue = template)
            analytics.add(eventData, batch = true)
        }
    }
}
