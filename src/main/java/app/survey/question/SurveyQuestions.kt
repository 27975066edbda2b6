package app.survey.question

/** The table a survey's questions are shown in. */
typealias SurveyTable = SurveyForm

/** One answered question as submitted: its "id", "type" and "response". */
typealias SurveyResponse = Map<String, Any>

/** A single-choice question: its answers are "radio" check boxes (CheckboxQuestion2). */
fun RadioQuestion(questionId: Int, data: Map<String, Any?>, type: QuestionType, form: SurveyForm): Question =
    CheckboxQuestion2(questionId, data, type, form)
