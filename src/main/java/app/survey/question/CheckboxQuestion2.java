/*
 * Survey question whose selectable options come from the answers list in its map. createItem turns
 * each answer that has both an id and a text into a CheckBoxItem. getAnswer reads the option of
 * the first visible item as an int, and getError reports a missing answer when the question is
 * required. The answer list reaches createItem from AnswersProvider through the answers field.
 */
package app.survey.question;

import kotlin.Lazy;
import a0.v.c.Intrinsics;
import app.form.options.PreferenceOption;
import app.i18n.StringKey;
import app.json.RawJsonUtils;
import app.table.TableItem;
import app.table.TableSection;
import app.table.TableSectionsKt;
import app.ui.table.CheckBoxItem;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class CheckboxQuestion2 extends Question {
    public final Lazy answers;

    @Override public TableSection createItem() {
        Double d;
        String valueOf;
        // A missing answers list yields a null section, while an empty list yields a section with
        // no items.
        List<Map> list = (List)answers.getValue();
        List arrayList;
        List arrayList2 = null;
        if (list != null) {
            arrayList2 = arrayList = new ArrayList<>();
            for (Map map : list) {
                // Numeric ids arrive as Double and are truncated to an int string: 3.0 becomes 3.
                d = (Double)RawJsonUtils.valueAt(map, "id").castTo(Double.class, true);
                if (d != null) {
                    valueOf = String.valueOf((int)d.doubleValue());
                } else {
                    valueOf = null;
                }
                String str = (String)RawJsonUtils.valueAt(map, "text").castTo(String.class, true);
                CheckBoxItem checkBoxItem = null;
                // An entry without an id or without a text gives no item and is dropped, so the
                // section can be shorter than the answers list.
                if (valueOf != null && str != null) {
                    PreferenceOption pv = new PreferenceOption(valueOf, str, "radio");
                    int question = questionId;
                    StringBuilder sb = new StringBuilder();
                    // All options of one question share this key: question 12 gives checkbox_12
                    // for every option.
                    sb.append("checkbox_");
                    sb.append(question);
                    checkBoxItem = new CheckBoxItem(null, sb.toString(), pv, false, this.form, null);
                }
                if (checkBoxItem != null) {
                    arrayList.add(checkBoxItem);
                }
            }
        }

        if (arrayList2 != null) {
            return TableSectionsKt.createDefaults(TableSection.Companion, arrayList2, getText(), this.form);
        }
        return null;
    }

    @Override public Object getAnswer() {
        TableSection itemTable = getItem();
        TableItem tableItem;
        if (itemTable != null) {
            tableItem = null;
            Iterable items = itemTable.items;
            if (items != null) {
                Iterator iterator = items.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object object = iterator.next();
                    // The loop stops at the first item whose visibleState is true, so the order of
                    // the section's items decides which option counts as the answer.
                    if (((TableItem)object).visibleState.get()) {
                        tableItem = (TableItem)object;
                        break;
                    }
                }
            }
        } else {
            tableItem = null;
        }

        Object s = null;
        // An item of any other type is treated as no answer.
        if (!(tableItem instanceof CheckBoxItem)) {
            tableItem = null;
        }
        CheckBoxItem checkBoxItem2 = (CheckBoxItem)tableItem;

        if (checkBoxItem2 != null) {
            PreferenceOption pv = checkBoxItem2.getOption();
            if (pv != null) {
                String tag = pv.tag;
                if (tag != null) {
                    // A tag that is not a decimal integer throws NumberFormatException; a null
                    // option or tag leaves the answer null.
                    s = Integer.parseInt(tag);
                }
            }
        }

        return s;
    }

    @Override public String getError() {
        // Only required questions report an error, and only when getAnswer is null; the message is
        // the radio-question error string.
        return (isRequired() && this.getAnswer() == null) ? this.form.context.getStrings().get(StringKey.SURVEY_ERROR_QUESTION_RADIO) : null;
    }

    public CheckboxQuestion2(int i, Map<String, ? extends Object> map, QuestionType questionType, SurveyForm surveyForm) {
        super(i, map, questionType, surveyForm);
        if (questionType == null) {
            Intrinsics.throwParameterIsNullException("type");
            throw null;
        }
        answers = e.d.a.b.c.q.d.N1(new AnswersProvider(map));
    }
}
