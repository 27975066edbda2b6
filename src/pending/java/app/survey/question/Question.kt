package app.survey.question

import app.json.valueAs
import app.table.TableSection

open class Question(
    val questionId: Int,
    val data: Map<String, Any?>,
    val type: QuestionType,
    val form: SurveyForm
) {
    val isRequired: Boolean
        get() = data.valueAs("required") ?: false

    open val answer: Any?
        get() = null

    val itemLazy = lazy {
        createItem()
    }

    open fun createItem(): TableSection? = null

    val item: TableSection?
        get() = itemLazy.value

    val text: String?
        get() = data.valueAs("text")

    open val errorMessage: String?
        get() = null

    companion object
}
