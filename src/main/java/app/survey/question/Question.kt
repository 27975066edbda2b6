/*
 * Base survey question over one JSON map. Subclasses supply createItem, answer and messages, and
 * errorMessage falls back to error.
 */
package app.survey.question

import app.json.valueAs
import app.table.TableSection

open class Question(
    @JvmField val questionId: Int,
    @JvmField val data: Map<String, Any?>,
    val type: QuestionType,
    @JvmField val form: SurveyForm
) {
    val isRequired: Boolean
        get() = data.valueAs("required") ?: false

    open val answer: Any?
        get() = null

    /**
     * createItem runs at most once, on the first read of item, so every reader shares one section.
     */
    val itemLazy = lazy {
        createItem()
    }

    open fun createItem(): TableSection? = null

    val item: TableSection?
        get() = itemLazy.value

    val text: String?
        get() = data.valueAs("text")

    open val errorMessage: String?
        get() = error

    companion object
    {}

    /** The message to show while the answer is invalid (Java questions override getError()). */
    open val error: String?
        get() = null
}
