/*
 * Survey question that displays an image: its section holds one ImageItem for the imageUrl string
 * from the question map. Without an imageUrl it builds no section.
 */
package app.survey.question;

import a0.v.c.Intrinsics;
import app.json.RawJsonUtils;
import app.table.TableSection;
import app.ui.table.ImageItem;
import java.util.Map;

public final class ImageQuestion extends Question {
    @Override public TableSection createItem() {
        String valueOf = RawJsonUtils.valueAt(data, "imageUrl").castTo(String.class, false);
        if (valueOf != null) {
            ImageItem imageItem = new ImageItem(null, valueOf, null,
                    this.form);
            return new TableSection(e.d.a.b.c.q.d.Q1(imageItem), null, null, null, this.form);
        }
        return null;
    }

    public ImageQuestion(int n, Map<String, ? extends Object> map, QuestionType questionType, SurveyForm surveyForm) {
        super(n, map, questionType, surveyForm);
        if (questionType == null) {
            Intrinsics.throwParameterIsNullException("type");
            throw null;
        }
    }
}
