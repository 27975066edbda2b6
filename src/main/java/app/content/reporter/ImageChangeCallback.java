/*
 * Data-binding listener that calls the static EditPostTable.refreshState for its table on each
 * property change of the observable it watches.
 */
package app.content.reporter;

import a0.v.c.h;

public final class ImageChangeCallback extends androidx.databinding.Observable.OnPropertyChangedCallback {
    public final EditPostTable editPostTable;

    public ImageChangeCallback(EditPostTable editPostTable) {
        this.editPostTable = editPostTable;
    }

    @Override
    public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
        // The changed property id plays no part; any change from a non-null sender leads to the
        // same refresh.
        if (sender != null) {
            EditPostTable.refreshState(this.editPostTable);
        } else {
            h.g("sender");
            throw null;
        }
    }
}
