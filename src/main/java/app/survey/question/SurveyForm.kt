/*
 * Builds and drives the table view of one survey. The questions property parses survey.params into
 * Question objects at construction. The init block runs after it, because Kotlin runs initializers
 * in textual order. It lays out survey.sections as optional header sections followed by each
 * listed question's section, adds a submit section, and publishes the list when it is not empty.
 * bindItemView toggles check-box rows and keeps radio rows exclusive. The submit button checks
 * every question, alerts on the first error, or else sends the collected answers through
 * SurveyTapJob.
 */
package app.survey.question

import android.util.Log
import android.view.View
import app.alert.AlertParams
import app.alert.show
import app.form.options.key
import app.i18n.string
import app.table.findSectionOf
import app.article.detail.RootContext
import app.i18n.StringKey
import app.insert.poll.SectionsInsert
import app.json.valueAs
import app.observe.KeyboardController
import app.observe.setOrPost
import app.table.TableItem
import app.table.TableSection
import app.table.TableSectionViewModel
import app.table.TextSource
import app.ui.table.ButtonTableItem
import app.ui.table.CheckBoxItem as CheckBoxTableItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SurveyForm(
    val survey: SectionsInsert,
    context: RootContext
) : TableSectionViewModel(
    survey.title,
    context
) {
    enum class SurveyAction(val value: String) : TextSource {
        SUBMIT("submit");

        override fun text(): String = value

        companion object
    }

    /**
     * Tapping a check-box row flips its visibleState, which answer getters read as ticked. Taps on
     * any other row do nothing.
     */
    override fun bindItemView(item: TableItem, onView: View, animated: Boolean) {
        val selected = (item as? CheckBoxTableItem)?.apply {
            visibleState.set(visibleState.get().not())
        } ?: return
        // For radio rows, every row in the same section with a different key is switched off,
        // including rows that are not check boxes, since those map to true in the filter. Rows
        // sharing the tapped key, the tapped one included, keep their state.
        if (selected.option.preferenceField == "radio") {
            findSectionOf(item)?.items?.filter {
                (it as? CheckBoxTableItem)?.option?.key?.let {
                    it != selected.option.key
                } ?: true
            }?.forEach {
                it.visibleState.set(false)
            }
        }
    }

    /**
     * Questions without a known type code or id are logged and skipped. So are RHETORICAL, SLIDER,
     * OPT_IN and RESULTS, which reach the else branch. An absent list gives no questions.
     */
    var questions = survey
        .params
        ?.valueAs<List<Map<String, Any?>>>("questions")?.mapNotNull { question ->
            val typeCode = question.valueAs<Double>("type")?.toInt()
            val type: QuestionType? = typeCode?.let { code ->
                QuestionType.values().find { it.code == code }
            }
            val id = question.valueAs<Double>("id")?.toInt()
            if (type == null || id == null) {
                Log.e("SurveyQuestion", "Unknown question type: $typeCode or no id")
                return@mapNotNull null
            }
            when (type) {
                QuestionType.CHECKBOX -> {
                    CheckboxQuestion(
                        questionId = id,
                        data = question,
                        type = type,
                        form = this
                    )
                }
                QuestionType.RADIO -> {
                    RadioQuestion(
                        questionId = id,
                        data = question,
                        type = type,
                        form = this
                    )
                }
                QuestionType.TEXT -> {
                    TextQuestion(
                        id,
                        question,
                        type,
                        this
                    )
                }
                QuestionType.RATING -> {
                    RatingQuestion(
                        id,
                        question,
                        type,
                        this
                    )
                }
                QuestionType.IMAGE -> {
                    ImageQuestion(
                        id,
                        question,
                        type,
                        this
                    )
                }
                else -> {
                    Log.w("SurveyQuestion", "This question type is not supported (yet): $type")
                    null
                }
            }
        } ?: emptyList()

    init {
        val willDisplay = mutableListOf<TableSection>()
        survey.sections?.forEach { section ->
            val title = section.valueAs<String>("title")
            val intro = section.valueAs<String>("intro")
            if (title != null || intro != null) {
                val header = TableSection(
                    items = emptyList(),
                    title = title,
                    intro = intro,
                    context = this
                )
                willDisplay.add(header)
            }
            // Ids are matched after toInt, and find takes the first question with that id. Ids
            // with no question, or with a question whose item is null, add nothing. A question
            // listed twice adds its one lazily built section twice.
            section.valueAs<List<Number>>("questions")?.forEach { questionId ->
                questions.find {
                    it.questionId == questionId.toInt()
                }?.item?.let {
                    willDisplay.add(it)
                }
            }
        }
        // When nothing was gathered, no submit button is made and sections is never set.
        if (willDisplay.isNotEmpty()) {
            val submit = ButtonTableItem(
                SurveyAction.SUBMIT,
                this
            ) { view ->
                KeyboardController(context.account).registerHideKeyboard()
                if (!survey.canSubmit()) {
                    context.preferences.show(AlertParams.errorFor(localizer))
                } else {
                    // Status marks from an earlier attempt are cleared before checking again.
                    allItems?.forEach {
                        it.statusState.set(null)
                    }
                    // Errors are checked in the parse order of questions, not display order, and
                    // only the first one is shown. AnswerClickListener gets that question and
                    // message.
                    val allErrorMessages = questions.mapNotNull {
                        val errorMessage = it.errorMessage ?: return@mapNotNull null
                        errorMessage to it
                    }
                    if (allErrorMessages.isNotEmpty()) {
                        val (error, question) = allErrorMessages.first()
                        val errorAlert = AlertParams(
                            title = question.text ?: context.localeConfig.string(StringKey.UNKNOWN_ERROR_TITLE),
                            message = error,
                            confirm = context.localeConfig.string(StringKey.OK)
                        )
                        context.preferences.show(
                            alertParams = errorAlert,
                            listener = AnswerClickListener(
                                this@SurveyForm,
                                question,
                                error
                            )
                        )
                    } else {
                        // Questions whose answer is null are left out, and each other one becomes
                        // a map of id, type code and response. For example, a checkbox with id 4
                        // and ticks 7 and 9 gives id 4, type 2, response [7, 9].
                        val validQuestions = questions.mapNotNull {
                            val answer = it.answer ?: return@mapNotNull null
                            mapOf(
                                "id" to it.questionId,
                                "type" to it.type.code,
                                "response" to answer
                            )
                        }
                        // With no answers at all the tap does nothing further. Otherwise the job
                        // is launched on the main dispatcher.
                        if (validQuestions.isNotEmpty()) {
                            GlobalScope.launch(Dispatchers.Main) {
                                SurveyTapJob(
                                    host = this@SurveyForm,
                                    responses = validQuestions,
                                    anchorView = view
                                ).run()
                            }
                        }
                    }
                }
            }
            submit.subtitleState.set(context.localeConfig.string(StringKey.SURVEY_SUBMIT_BUTTON))
            willDisplay.add(
                TableSection(
                    items = listOf(submit),
                    context = this
                )
            )
            // toList hands over a copy, so later edits to willDisplay don't reach the published
            // list.
            sections.setOrPost(willDisplay.toList())
        }
    }
}
