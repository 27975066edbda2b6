/*
 * Binds a rating table item to a rating bar and a divider, and writes user changes back through an
 * inverse listener. The bits in mDirtyFlags record what changed: 1 the item, 2 the status field, 4
 * item property 3, and 8 a full rebind. executeBindings snapshots and clears them and recomputes
 * only the values whose masks are hit. It then updates the bar, its tint, the divider and the
 * change listener. The divider shows only while the status field holds an error.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;

import app.table.TableItemError;
import app.table.TableSectionViewModel;
import app.theme.CardStyle;
import app.ui.table.RatingTableItem;

public class RatingBinding2 extends RatingBinding {
    public final ConstraintLayout root;
    public final View divider;
    public long       mDirtyFlags             = -1L;

    /**
     * The views are mapped first and handed to a private constructor. The rating bar at index 2
     * must reach the superclass constructor, and that call has to come first.
     */
    public RatingBinding2(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3, null, null));
    }

    private RatingBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 2, (RatingBar) bindings[2]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        divider = (View) bindings[1];
        divider.setTag(null);
        ratingBar.setTag(null);
        // This is the root parameter, not the root field, so the binding tag goes on the view
        // passed in.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long  dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final RatingTableItem presenter = this.viewModel;
        int   presenterMaxCount;
        int   statusVisibility;
        int   cardStyleStyleKeyColor;
        float presenterRating;
        if ((dirtyFlags & 15L) != 0L) {
            // Mask 9 (item or full rebind): the star count and tint come from the item. Without an
            // item or form config, both fall back to 0.
            if ((dirtyFlags & 9L) != 0L) {
                TableSectionViewModel tableViewModel;
                if (presenter != null) {
                    presenterMaxCount = presenter.maxCount;
                    tableViewModel = presenter.table;
                } else {
                    presenterMaxCount = 0;
                    tableViewModel = null;
                }
                final CardStyle tableViewModelConfig = tableViewModel != null ? tableViewModel.getFormConfig() : null;
                cardStyleStyleKeyColor = tableViewModelConfig != null ? tableViewModelConfig.getThemeColor() : 0;
            } else {
                presenterMaxCount = 0;
                cardStyleStyleKeyColor = 0;
            }
            final long statusFlags = dirtyFlags & 11L;
            if (statusFlags != 0L) {
                final ObservableField statusState = presenter != null ? presenter.statusState : null;
                updateRegistration(1, statusState);
                // Any non-null value counts as an error. A status holding a TableItemError makes
                // the divider VISIBLE, and null hides it with GONE.
                final boolean hasError = (statusState != null ? (TableItemError) statusState.get() : null) != null;
                if (statusFlags != 0L) {
                    dirtyFlags |= hasError ? 32L : 16L;
                }
                statusVisibility = hasError ? View.VISIBLE : View.GONE;
            } else {
                statusVisibility = 0;
            }
            // Mask 13 covers the item, property 3 and full rebinds. Without an item, the rating
            // defaults to 0.
            if ((dirtyFlags & 13L) != 0L && presenter != null) {
                presenterRating = presenter.getRating();
            } else {
                presenterRating = 0.0F;
            }
        } else {
            presenterMaxCount = 0;
            presenterRating = 0.0F;
            statusVisibility = 0;
            cardStyleStyleKeyColor = 0;
        }

        if ((dirtyFlags & 11L) != 0L) {
            this.divider.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 9L) != 0L) {
            this.ratingBar.setMax(presenterMaxCount);
            // Max and star count take the same value, so a maxCount of 5 gives five stars with a
            // maximum of 5.
            this.ratingBar.setNumStars(presenterMaxCount);

            // setProgressTintList exists only from API 21, so older devices keep the default tint.
            if (SDK_INT >= 21) {
                this.ratingBar.setProgressTintList(ColorStateList.valueOf(cardStyleStyleKeyColor));
            }
        }
        if ((dirtyFlags & 13L) != 0L) {
            final RatingBar bar = this.ratingBar;
            // Only a differing value is written, so a rebind carrying the rating the user just
            // chose leaves the bar untouched.
            if (bar.getRating() != presenterRating) {
                bar.setRating(presenterRating);
            }
        }
        // The listener is installed only on full rebinds, which include the constructor's
        // invalidateAll. With a null plain listener, the adapter wraps ratingListener, so changes
        // on the bar call its onChange.
        if ((dirtyFlags & 8L) != 0L) {
            final RatingBar bar = this.ratingBar;
            final InverseBindingListener listener = ratingListener;
            if (listener == null) {
                bar.setOnRatingBarChangeListener(null);
            } else {
                androidx.databinding.adapters.RatingBarBindingAdapter.setListeners(bar, null, listener);
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((RatingTableItem) object, fieldId);
            case 1:
                return onChangeItemStatusState((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Property id 0 sets bit 1, and id 3 sets bit 4. Bit 4 lies only in masks 13 and 15, so it
     * refreshes just the rating. Other ids return false.
     */
    private boolean onChangeItem(RatingTableItem presenter, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            case 3: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItemStatusState(ObservableField statusState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean theme = false;
        // Only variable id 1 is accepted. Storing the item sets bit 1, which lies in masks 9, 11
        // and 13, so tint, status and rating are all recomputed.
        if (1 == variableId) {
            final RatingTableItem presenter = (RatingTableItem) variable;

            this.viewModel = presenter;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
            theme = true;
        }

        return theme;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 satisfies every mask, and it is the only bit that reinstalls the rating
            // listener.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /** Writes the rating chosen on the bar back into the item. */
    public InverseBindingListener ratingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final float                  rating              = ratingBar.getRating();
            final RatingTableItem        viewModel           = RatingBinding2.this.viewModel;
            // Example: with startValue 3, moving the bar to 4 stores 4 and enables the item, and
            // moving it back to 3 stores 3 and disables it. An unchanged rating or a missing item
            // does nothing.
            if (viewModel != null && rating != viewModel.getRating()) {
                viewModel.setRating(rating);
                viewModel.setEnabled(rating != viewModel.startValue);
            }
        }
    };

}
