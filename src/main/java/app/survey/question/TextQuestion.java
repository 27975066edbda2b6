/*
 * Survey question answered with free text. The multiline flag from the question map picks a
 * multiline or a single-line edit item. getAnswer reads the typed text from that item's
 * titleState, and getError rejects a required question whose text is null or accepted by a0.z.j.o.
 */
package app.survey.question;

import kotlin.Lazy;
import a0.v.c.Intrinsics;
import app.i18n.StringKey;
import app.table.TableItem;
import app.table.TableSection;
import app.table.TableSectionsKt;
import app.ui.table.EditKeyMultilineValueItem;
import app.ui.table.EditKeyValueItem;
import java.util.List;
import java.util.Map;
import androidx.databinding.ObservableField;

public final class TextQuestion extends Question {
    public final Lazy multiline;

    @Override public TableSection createItem() {
        EditKeyValueItem tableItem = null;
        // MultilineProvider never yields null, so this unboxing cannot fail. The multiline item is
        // also an EditKeyValueItem, which lets one variable hold either kind.
        if (((Boolean) multiline.getValue()).booleanValue()) {
            EditKeyMultilineValueItem editKeyMultilineValueItem =
                    new EditKeyMultilineValueItem(null, null,
                            null, this.form, null);
            tableItem = editKeyMultilineValueItem;
        }
        // Still null only when the question is not multiline.
        if (tableItem == null) {
            EditKeyValueItem item = new EditKeyValueItem(null, null, null,
                    this.form, null);
            tableItem = item;
        }

        EditKeyValueItem it = tableItem;
        return TableSectionsKt.createDefaults(TableSection.Companion,
                e.d.a.b.c.q.d.Q1(it), this.getText(), this.form);
    }

    @Override public String getError() {
        if (isRequired()) {
            Object answer = getAnswer();
            String text = (answer instanceof String) ? (String) answer : null;
            if (text == null || a0.z.j.o(text)) {
                return this.form.context.getStrings().get(StringKey.SURVEY_ERROR_QUESTION_TEXT);
            }
        }
        return null;
    }

    public TextQuestion(int i, Map<String, ? extends Object> map, QuestionType questionType, SurveyForm surveyForm) {
        super(i, map, questionType, surveyForm);
        if (questionType == null) {
            Intrinsics.throwParameterIsNullException("type");
            throw null;
        }
        multiline = e.d.a.b.c.q.d.N1(new MultilineProvider(map));
    }

    @Override public Object getAnswer() {
        TableSection itemTable = getItem();
        if (itemTable != null) {
            List<TableItem> list = itemTable.items;
            if (list != null) {
                // The item is the one a0.q.f.k picks from the section; a missing section, list or
                // item gives a null answer.
                TableItem tableItem = a0.q.f.k(list);
                if (tableItem != null) {
                    ObservableField es = tableItem.titleState;
                    if (es != null) {
                        // The stored value is cast to String, so a value of any other type would
                        // throw ClassCastException.
                        return (String) es.get();
                    }
                }
            }
        }
        return null;
    }
}
