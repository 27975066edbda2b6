/*
 * Survey question answered with a rating. createItem builds one RatingTableItem whose scale comes
 * from the question map, and getAnswer reads that item's rating as an int. getError treats a
 * rating of 0 as unanswered when the question is required.
 */
package app.survey.question;

import a0.v.c.Intrinsics;
import app.i18n.StringKey;
import app.json.RawJsonUtils;
import app.table.TableItem;
import app.table.TableSection;
import app.table.TableSectionsKt;
import app.ui.table.RatingTableItem;
import java.util.List;
import java.util.Map;

public final class RatingQuestion extends Question {
    @Override public TableSection createItem() {
        Double d = (Double)RawJsonUtils.valueAt(data, "scale").castTo(Double.class, true);
        // The scale arrives as a Double and is truncated: 5.0 gives 5. Without a scale, the item
        // gets null.
        Integer valueOf = d != null ? Integer.valueOf((int)d.doubleValue()) : null;
        RatingTableItem ratingTableItem = new RatingTableItem(null, 0, valueOf,
                null, null, this.form);
        List listOf = e.d.a.b.c.q.d.Q1(ratingTableItem);
        return TableSectionsKt.createDefaults(TableSection.Companion, listOf, this.getText(), this.form);
    }

    @Override public Object getAnswer() {
        TableSection itemTable;
        itemTable = this.getItem();
        TableItem tableItem;
        if (itemTable != null) {
            List<TableItem> list = itemTable.items;

            if (list != null) {
                // The item is the one a0.q.f.k picks from the section; anything that is not a
                // RatingTableItem gives no answer.
                tableItem = a0.q.f.k(list);
            } else {
                tableItem = null;
            }
        } else {
            tableItem = null;
        }

        Object valueOf = null;
        if (!(tableItem instanceof RatingTableItem)) {
            tableItem = null;
        }

        RatingTableItem ratingItem = (RatingTableItem)tableItem;
        if (ratingItem != null) {
            // The rating is cast to int, dropping any fraction.
            valueOf = Integer.valueOf((int)ratingItem.getRating());
        }

        return valueOf;
    }

    @Override public String getError() {
        if (isRequired()) {
            Object ans = getAnswer();
            if (! (ans instanceof Integer)) {
                ans = null;
            }

            Integer rating = (Integer)ans;
            // A null answer and a rating of 0 both produce the rating error, so 0 is never a valid
            // answer to a required question.
            if (rating == null || rating.intValue() == 0) {
                return form.context.getStrings().get(StringKey.SURVEY_ERROR_QUESTION_RATING);
            }
        }
        return null;
    }

    public RatingQuestion(int i, Map<String, ? extends Object> map, QuestionType questionType, SurveyForm surveyForm) {
        super(i, map, questionType, surveyForm);
        if (questionType == null) {
            Intrinsics.throwParameterIsNullException("type");
            throw null;
        }
    }
}
