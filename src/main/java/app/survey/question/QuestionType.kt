/*
 * Question kinds, each matched to the numeric type code in survey JSON.
 */
package app.survey.question

enum class QuestionType(val code: Int) {
    RHETORICAL(1),
    CHECKBOX(2),
    RADIO(3),
    TEXT(4),
    RATING(5),
    SLIDER(6),
    OPT_IN(7),
    RESULTS(8),
    IMAGE(9);

    companion object {

    }
}
