/*
 * Binds a ProgressItem to a progress bar with a value label and a subtitle, styled from the item's
 * table section. Progress and label come from LiveData and the subtitle from an ObservableField,
 * registered as local fields 0, 1 and 2. onFieldChange and setVariable set dirty bits, and
 * executeBindings takes them under the lock. It then animates the bar to the new progress and
 * applies colors, fonts and text only for the inputs that changed.
 */
package app.ui.binding;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;

import app.table.TableSectionViewModel;
import app.theme.CardStyle;
import app.theme.FontSpec;
import app.ui.table.ProgressItem;

public class ProgressStatBinding extends LoadingItemBinding {
    public final ConstraintLayout rootLayout;
    /**
     * Bits 1, 2 and 4 are progress, label and subtitle, 8 a new item and 16 a full rebind.
     */
    public long dirtyFlags;

    @Override
    public void executeBindings() {
        CardStyle cardStyle;
        // Stays 0.0 when the item, its LiveData or the value is missing, and that 0.0 is still
        // animated to.
        double progress = 0.0;
        LiveData<Double> liveDataProgress;
        ObservableField<String> liveDataSubtitleState;
        int themeColor;
        int backgroundColor;
        long flags;
        String progressLabel;
        String subtitle;
        FontSpec titleFont;
        FontSpec bodyFont;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProgressItem progressItem = this.item;
        // 0x1f covers every bit; each input below tests its own bit plus 8 and 16.
        if ((flags & 0x1fL) != 0L) {
            if ((flags & 0x19L) != 0L) {
                if (progressItem != null) {
                    liveDataProgress = progressItem.progress;
                } else {
                    liveDataProgress = null;
                }
                updateLiveDataRegistration(0, liveDataProgress);
                Double value;
                if (liveDataProgress != null) {
                    value = liveDataProgress.getValue();
                } else {
                    value = null;
                }
                if (value != null) {
                    progress = value;
                }
            }
            if ((flags & 0x1aL) != 0L) {
                LiveData<String> progressTextField;
                if (progressItem != null) {
                    progressTextField = progressItem.progressText;
                } else {
                    progressTextField = null;
                }
                updateLiveDataRegistration(1, progressTextField);
                if (progressTextField != null) {
                    progressLabel = progressTextField.getValue();
                } else {
                    progressLabel = null;
                }
            } else {
                progressLabel = null;
            }
            if ((flags & 0x1cL) != 0L) {
                if (progressItem != null) {
                    liveDataSubtitleState = progressItem.subtitleState;
                } else {
                    liveDataSubtitleState = null;
                }
                // The subtitle is an ObservableField, so it is registered with updateRegistration
                // instead of the LiveData form, still as local field 2.
                updateRegistration(2, liveDataSubtitleState);
                if (liveDataSubtitleState != null) {
                    subtitle = liveDataSubtitleState.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            cardStyle = null;
            // Style depends only on the item and its section, so only bits 8 or 16 (mask 0x18)
            // recompute it.
            if ((flags & 0x18L) != 0L) {
                TableSectionViewModel section;
                if (progressItem != null) {
                    section = progressItem.section;
                } else {
                    section = null;
                }
                if (section != null) {
                    cardStyle = section.getStyle();
                }
            }
            // When the section or its style is missing, colors fall to 0, a fully transparent ARGB
            // value, and fonts to null, and these are still applied below.
            if (cardStyle != null) {
                themeColor = cardStyle.getThemeColor();
                backgroundColor = cardStyle.getBackgroundColor();
                titleFont = cardStyle.getTitleFont();
                bodyFont = cardStyle.getBodyFont();
            } else {
                bodyFont = null;
                titleFont = null;
                themeColor = 0;
                backgroundColor = 0;
            }
        } else {
            bodyFont = null;
            progressLabel = null;
            subtitle = null;
            titleFont = null;
            themeColor = 0;
            backgroundColor = 0;
        }
        if ((flags & 0x19L) != 0L) {
            // With a single value ObjectAnimator runs from the bar's current progress to that
            // target, the int a0.v.c.k.R returns, so each progress or item change starts a fresh
            // animation.
            ObjectAnimator.ofInt(this.progressBar, "progress", new int[]{a0.v.c.k.R(progress)}).start();
        }
        if ((flags & 0x18L) != 0L) {
            ProgressBar bar = this.progressBar;
            // The theme color tints the filled part of the bar and also colors the value text; the
            // background color tints the track.
            bar.setProgressTintList(ColorStateList.valueOf(themeColor));
            bar.setProgressBackgroundTintList(ColorStateList.valueOf(backgroundColor));
            e.d.a.b.c.q.d.n(this.subtitleText, bodyFont);
            e.d.a.b.c.q.d.n(this.valueText, titleFont);
            TextView textView = this.valueText;
            textView.setTextColor(themeColor);
        }
        if ((flags & 0x1cL) != 0L) {
            w.b.k.o.o1(this.subtitleText, subtitle);
        }
        if ((flags & 0x1aL) != 0L) {
            w.b.k.o.o1(this.valueText, progressLabel);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        changed = false;
        switch (localFieldId) {
            case 0:
                // Only fieldId 0, a whole-value change, counts; other ids return false.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        changed = true;
                    }
                }
                return changed;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 != variableId) {
            return false;
        }
        // The item is stored directly and bit 8 set, which every input mask in executeBindings
        // includes, so all values are reread.
        this.item = (ProgressItem) variable;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with bit 16, which every mask covers.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    public ProgressStatBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots, with no includes or id-only views: 0 the root ConstraintLayout, 1 the
        // ProgressBar, 2 and 3 the two text views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
    }

    private ProgressStatBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3, (ProgressBar) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        // Overwritten at once by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
}
