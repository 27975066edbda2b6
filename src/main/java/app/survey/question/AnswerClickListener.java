/*
 * Dialog click handler for an answered question. It puts an error state carrying answerId on one
 * item of the question's section, then asks the form to scroll to the row above that item. The
 * item is whatever a0.q.f.k picks from the section's items; if there is none, nothing happens.
 */
package app.survey.question;

import android.content.DialogInterface;
import app.table.TableItem;
import app.table.TableItemError;
import app.table.TableSection;
import java.util.List;
import androidx.databinding.ObservableField;

public final class AnswerClickListener implements DialogInterface.OnClickListener {
    public final SurveyForm question;
    public final Question owner;
    public final String answerId;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TableSection itemTable = owner.getItem();
        List<TableItem> items;
        TableItem tableItem;
        if (itemTable != null && (items = itemTable.items) != null) {
            tableItem = a0.q.f.k(items);
        } else {
            tableItem = null;
        }
        if (tableItem != null) {
            ObservableField textState = tableItem.statusState;
            if (textState != null) {
                // The error holds answerId; observers of statusState see it through the set and
                // notifyChange that follow.
                TableItemError state = new TableItemError(answerId);
                if (state != textState.get()) {
                    textState.set(state);
                    textState.notifyChange();
                }
            }

            List<TableItem> list = question.getAllItems();
            int IndexOf;
            if (list != null) {
                // indexOf gives -1 for an item that is not in the form list; with the decrement
                // below, that clamps to 0, as a null list does. An item at index 5 gives 4.
                IndexOf = list.indexOf(tableItem);
            } else {
                IndexOf = 0;
            }
            // scroll to the row before the answered one, never before the first
            IndexOf = --IndexOf >= 0 ? IndexOf : 0;
            question.positionEvent.emit(IndexOf);
        }
    }

    public AnswerClickListener(SurveyForm question, Question owner, String answerId) {
        this.question = question;
        this.owner = owner;
        this.answerId = answerId;
    }
}
