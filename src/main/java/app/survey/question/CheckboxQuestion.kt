/*
 * Turns a survey question's JSON answer list into a table section of check-box rows and checks how
 * many rows are ticked. createItem builds the rows. The form flips each row's visibleState on tap,
 * and answer reads back the keys of rows left on as ints. errorMessage compares that count with
 * minSelected and maxSelected.
 */
package app.survey.question

import app.form.options.PreferenceOption
import app.form.options.key
import app.i18n.string
import app.table.createDefaults
import app.i18n.StringKey
import app.json.valueAs
import app.table.TableSection
import app.ui.table.CheckBoxItem as CheckBoxTableItem

class CheckboxQuestion(
    questionId: Int,
    data: Map<String, Any?>,
    type: QuestionType,
    form: SurveyForm
) : Question(questionId, data, type, form) {
    val answers by lazy {
        data.valueAs<List<Map<String, Any?>>>("answers")
    }

    override fun createItem(): TableSection? {
        return answers?.mapNotNull { json ->
            val key = json.valueAs<Double>("id")?.toInt()?.toString()
            val name = json.valueAs<String>("text")
            if (key != null && name != null) {
                CheckBoxTableItem(
                    option = PreferenceOption(
                        key,
                        name,
                        "checkbox"
                    ),
                    title = name, isOn = false, table = form
                )
            } else {
                null
            }
        }?.let { answers ->
            TableSection.createDefaults(
                items = answers,
                title = text,
                context = form
            )
        }
    }

    val maxSelected by lazy {
        data.valueAs<Double>("maxSelected")?.toInt()
    }

    /**
     * An absent minSelected counts as 0, while an absent maxSelected leaves the upper bound open.
     */
    val minSelected by lazy {
        data.valueAs<Double>("minSelected")?.toInt() ?: 0
    }

    override val errorMessage: String?
        get() {
            val minMaxMessage = StringKey.SURVEY_ERROR_QUESTION_CHECKBOX_SELECT_MIN_MAX
            val minMessage = StringKey.SURVEY_ERROR_QUESTION_CHECKBOX_SELECT_MIN
            val answersBeingSelected = (answer as List<*>?)?.size ?: 0
            // No ticks always yields a message: the min-max form if maxSelected is set, else the
            // min form.
            return if (answersBeingSelected <= 0) {
                if (maxSelected != null) {
                    String.format(form.context.localeConfig.string(minMaxMessage), minSelected, maxSelected)
                } else {
                    String.format(form.context.localeConfig.string(minMessage), minSelected)
                }
            } else if (maxSelected != null && (answersBeingSelected > maxSelected!! || answersBeingSelected < minSelected)) {
                String.format(form.context.localeConfig.string(minMaxMessage), minSelected, maxSelected)
            } else {
                if (answersBeingSelected >= minSelected) {
                    null
                } else {
                    String.format(form.context.localeConfig.string(minMessage), minSelected)
                }
            }
        }

    override val answer: Any?
        get() = item?.items?.filter { it.visibleState.get() }?.map { (it as CheckBoxTableItem).option.key.toInt() }
}
