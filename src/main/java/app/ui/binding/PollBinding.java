/*
 * Binds an expandable poll insert and its style to a title, subtitle, action button, loading
 * container and table view. setVariable, for the model or the style, and onFieldChange, for the
 * sections list, expanded flag and loading flag, only OR bits into mDirtyFlags under the object's
 * lock. executeBindings snapshots them, derives more bits from the expanded state and writes only
 * the affected views. The button's listener flips the model's expanded LiveData, whose observer
 * then marks the binding dirty, so the next pass swaps the label, the button colors and the
 * table's visibility.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renmetix.androidcore.engine.table.TableView;

import java.util.List;

import app.polls.BackgroundColorStyle;
import app.polls.PollContent;
import app.i18n.StringKey;
import app.insert.poll.ExpandableInsert;
import app.insert.poll.PollExpandCoroutine;
import app.insert.poll.PollInsertStyle;
import app.table.TableSectionViewModel;
import app.theme.CardStyle;
import app.theme.DimensionKey;
import app.theme.FontSpec;
import app.theme.Spacing;
import app.theme.StyleKey;
import common.binding.BindingAdapters;
import app.observe.LiveDataUpdates;
import kotlinx.coroutines.GlobalScope;
import a0.v.c.k;

public class PollBinding extends ButtonTableBinding {

    public final ConstraintLayout mContainer;
    /**
     * Created lazily once and reused, pointed at whichever model is current.
     */
    public PollClickListener mCallback;
    public long mDirtyFlags;

    public PollBinding(DataBindingComponent bindingComponent, View root) {
        // Seven mapped slots, with no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    // The views are mapped once and handed to the constructor that binds them.
    private PollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots: sections, expanded and loading.
        super(bindingComponent, root, 3, (TextView) bindings[2], (Button) bindings[4], (ConstraintLayout) bindings[0], (ProgressBar) bindings[6], (TableView) bindings[3], (TextView) bindings[1]);
        // Replaced below by invalidateAll's full-rebind bit.
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.actionButton.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[5];
        this.mContainer.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.tableView.setTag(null);
        this.subtitleView.setTag(null);
        // Registers this object on the root view so the binding can later be retrieved from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags_;
        synchronized (this) {
            // Copy and clear under the lock, so a change arriving mid-pass triggers another pass
            // rather than being lost.
            mDirtyFlags_ = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ExpandableInsert model = this.mTableModel;
        CardStyle tableState = this.tableState;
        PollClickListener clickListener;
        boolean modelExpanded;
        int colorBackgroundFloating;
        boolean isExpandable;
        boolean isExpanded;
        String titleText;
        String subtitleText;
        boolean isLoading;
        List adapter;
        // Bit 0x8 marks the model as changed, bit 0x10 the style and bit 0x20 a full rebind.
        if ((63 & mDirtyFlags_) != 0) {
            // 63 covers all six base bits. Title and description depend only on the model, but
            // they are also re-read on a style change (56 = full, style, model) because
            // setTextWithCase below rewrites them with the style's case flags.
            if ((mDirtyFlags_ & 56) != 0 && model != null) {
                titleText = model.getTitle();
                subtitleText = model.getDescription();
            } else {
                titleText = null;
                subtitleText = null;
            }
            // 40 is full or model. hasDescription decides the subtitle's visibility and hasTitle
            // the title's; the listener is attached only when a model exists, so a click always
            // finds one.
            if ((mDirtyFlags_ & 40) != 0 && model != null) {
                isExpandable = model.hasDescription();
                isExpanded = model.hasTitle();
                clickListener = this.mCallback;
                if (clickListener == null) {
                    clickListener = new PollClickListener();
                    this.mCallback = clickListener;
                }
                clickListener.model = model;
            } else {
                clickListener = null;
                isExpandable = false;
                isExpanded = false;
            }
            // 58 is full, style, model or expanded. The expanded value sets derived bits: 128 for
            // the collapse label or 64 for the expand label when 42 is dirty, and 512 plus 2048 or
            // 256 plus 1024 for the button colors. A null value counts as collapsed here.
            if ((mDirtyFlags_ & 58) != 0) {
                LiveData expanded = model != null ? model.expanded : null;
                updateLiveDataRegistration(1, expanded);
                modelExpanded = ViewDataBinding.safeUnbox(expanded != null ? (Boolean) expanded.getValue() : null);
                if ((mDirtyFlags_ & 42) != 0) {
                    mDirtyFlags_ |= modelExpanded ? 128 : 64;
                }
                if ((mDirtyFlags_ & 58) != 0) {
                    mDirtyFlags_ = modelExpanded ? (mDirtyFlags_ | 512) | 2048 : (mDirtyFlags_ | 256) | 1024;
                }
            } else {
                modelExpanded = false;
            }
            if ((mDirtyFlags_ & 45) != 0) {
                // 45 is full, model, loading or sections. The content comes from the model's
                // adapter value cast to PollContent; its sections list is observed in slot 0 and
                // its loading flag in slot 2.
                TableSectionViewModel pollContent = model != null ? (PollContent) model.adapter.getValue() : null;
                if ((mDirtyFlags_ & 41) != 0) {
                    LiveData items = pollContent != null ? pollContent.getSections() : null;
                    updateLiveDataRegistration(0, items);
                    adapter = items != null ? (List) items.getValue() : null;
                } else {
                    adapter = null;
                }
                if ((mDirtyFlags_ & 40) != 0) {
                    // The progress color comes from a BackgroundColorStyle built on the content's
                    // context, and is 0 when there is no content.
                    CardStyle tableStyle = pollContent != null ? new BackgroundColorStyle(pollContent.context) : null;
                    colorBackgroundFloating = tableStyle != null ? tableStyle.getBackgroundColor() : 0;
                } else {
                    colorBackgroundFloating = 0;
                }
                if ((mDirtyFlags_ & 44) != 0) {
                    LiveData loading = pollContent != null ? pollContent.loading : null;
                    updateLiveDataRegistration(2, loading);
                    isLoading = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
                } else {
                    isLoading = false;
                }
            } else {
                adapter = null;
                colorBackgroundFloating = 0;
                isLoading = false;
            }
        } else {
            titleText = null;
            subtitleText = null;
            adapter = null;
            clickListener = null;
            modelExpanded = false;
            colorBackgroundFloating = 0;
            isLoading = false;
            isExpandable = false;
            isExpanded = false;
        }
        boolean upperCaseBody;
        boolean lowerCaseBody;
        boolean lowerCaseTitle;
        boolean upperCaseTitle;
        FontSpec titleFont;
        FontSpec subtitleFont;
        float padding_t;
        float padding_b;
        // Case flags are needed whenever the texts are rewritten (56); fonts and padding depend
        // only on the style (48). A style without spacing gives zero padding.
        if ((mDirtyFlags_ & 56) != 0) {
            if (tableState != null) {
                upperCaseBody = tableState.isUpperCaseBody();
                lowerCaseBody = tableState.isLowerCaseBody();
                lowerCaseTitle = tableState.isLowerCaseTitle();
                upperCaseTitle = tableState.isUpperCaseTitle();
            } else {
                upperCaseBody = false;
                lowerCaseBody = false;
                lowerCaseTitle = false;
                upperCaseTitle = false;
            }
            if ((mDirtyFlags_ & 48) != 0) {
                Spacing styleSpacing;
                if (tableState != null) {
                    styleSpacing = tableState.getSpacing();
                    titleFont = tableState.getBodyFont();
                    subtitleFont = tableState.getFooterFont();
                } else {
                    styleSpacing = null;
                    titleFont = null;
                    subtitleFont = null;
                }
                if (styleSpacing != null) {
                    padding_b = styleSpacing.paddingFor(DimensionKey.CELL_PADDING_BOTTOM);
                    padding_t = styleSpacing.paddingFor(DimensionKey.CELL_PADDING_TOP);
                } else {
                    padding_b = 0.0f;
                    padding_t = 0.0f;
                }
            } else {
                titleFont = null;
                subtitleFont = null;
                padding_b = 0.0f;
                padding_t = 0.0f;
            }
        } else {
            titleFont = null;
            subtitleFont = null;
            padding_b = 0.0f;
            lowerCaseBody = false;
            lowerCaseTitle = false;
            upperCaseBody = false;
            upperCaseTitle = false;
            padding_t = 0.0f;
        }
        String collapseLabel;
        if ((mDirtyFlags_ & 128) != 0 && model != null) {
            collapseLabel = model.localization.getLocalizer().getString(StringKey.POLL_COLLAPSE_BUTTON);
        } else {
            collapseLabel = null;
        }
        int buttonBackgroundColor;
        int buttonTextColor;
        int floatingColor;
        // 3840 is the four color bits. Expanded: 512 and 2048 read the style's text background and
        // background colors, so after the swap below the button is filled with the text background
        // and its text takes the background color. Collapsed: 256 and 1024 make the background
        // color the fill and LIGHT_TEXT_COLOR the text.
        if ((mDirtyFlags_ & 3840) != 0) {
            buttonBackgroundColor = (mDirtyFlags_ & 512) != 0 && tableState != null ? tableState.getTextBackgroundColor() : 0;
            if ((mDirtyFlags_ & 1024) != 0 && tableState != null) {
                buttonTextColor = tableState.getColor(StyleKey.LIGHT_TEXT_COLOR);
            } else {
                buttonTextColor = 0;
            }
            if ((mDirtyFlags_ & 2304) != 0 && tableState != null) {
                floatingColor = tableState.getBackgroundColor();
            } else {
                floatingColor = 0;
            }
        } else {
            floatingColor = 0;
            buttonTextColor = 0;
            buttonBackgroundColor = 0;
        }
        String actionLabel;
        // Only one label is looked up per pass: 64 fetches the expand label, 128 the collapse
        // label, and the expanded flag below picks which one goes on the button.
        if ((mDirtyFlags_ & 64) != 0 && model != null) {
            actionLabel = model.localization.getLocalizer().getString(StringKey.POLL_EXPAND_BUTTON);
        } else {
            actionLabel = null;
        }
        if ((mDirtyFlags_ & 42) != 0) {
            if (modelExpanded) {
                actionLabel = collapseLabel;
            }
        } else {
            actionLabel = null;
        }
        if ((mDirtyFlags_ & 58) != 0) {
            if (!modelExpanded) {
                buttonBackgroundColor = floatingColor;
            }
            if (modelExpanded) {
                buttonTextColor = floatingColor;
            }
        } else {
            buttonTextColor = 0;
            buttonBackgroundColor = 0;
        }
        // These views depend only on the model, so they are written for a model change or a full
        // rebind.
        if ((mDirtyFlags_ & 40) != 0) {
            BindingAdapters.setVisible(this.titleView, isExpanded);
            BindingAdapters.setOnClick(this.actionButton, clickListener);
            BindingAdapters.setProgressColor(this.progressBar, colorBackgroundFloating);
            BindingAdapters.setVisible(this.subtitleView, isExpandable);
        }
        if ((mDirtyFlags_ & 48) != 0) {
            BindingAdapters.setFont(this.titleView, titleFont);
            BindingAdapters.setPaddingTop(this.rootLayout, padding_t);
            BindingAdapters.setPaddingBottom(this.rootLayout, padding_b);
            BindingAdapters.setFont(this.subtitleView, subtitleFont);
        }
        if ((mDirtyFlags_ & 56) != 0) {
            BindingAdapters.setTextWithCase(this.titleView, titleText, upperCaseTitle, lowerCaseTitle);
            BindingAdapters.setTextWithCase(this.subtitleView, subtitleText, upperCaseBody, lowerCaseBody);
        }
        if ((mDirtyFlags_ & 58) != 0) {
            // setBackgroundTintList exists from API 21 on; older builds only get the text color.
            if (getBuildSdkInt() >= 21) {
                this.actionButton.setBackgroundTintList(ColorStateList.valueOf(buttonBackgroundColor));
            }
            this.actionButton.setTextColor(buttonTextColor);
        }
        // When expanded, the table is shown and the button carries the collapse label.
        if ((42 & mDirtyFlags_) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionLabel);
            BindingAdapters.setVisible(this.tableView, modelExpanded);
        }
        if ((mDirtyFlags_ & 44) != 0) {
            // mContainer is visible only while the poll content reports loading, and hidden when
            // there is no content.
            BindingAdapters.setVisible(this.mContainer, isLoading);
        }
        if ((mDirtyFlags_ & 41) != 0) {
            // 41 is full, model or sections: the current sections list goes to the table, or null
            // when there is no content.
            this.tableView.setSections(adapter);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the sections list (bit 1), slot 1 the expanded flag (bit 2) and slot 2 the
        // loading flag (bit 4); other ids report no change.
        if (localFieldId == 0) {
            return adaptersDelegate((LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeExpanded((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeLoading((LiveData) object, fieldId);
    }

    private boolean adaptersDelegate(LiveData adapter, int fieldId) {
        // fieldId 0 means the observed LiveData changed; returning true makes the framework
        // request a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeExpanded(MutableLiveData model_expanded, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLoading(LiveData loading, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no include here, so only this binding's own flags count.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit 32, which every base mask in executeBindings contains,
            // so one pass rebuilds all views.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 stores the model and sets 8, id 6 stores the style and sets 16; other ids return
        // false.
        if (1 == variableId) {
            this.mTableModel = (ExpandableInsert) variable;
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
            return true;
        } else if (6 != variableId) {
            return false;
        } else {
            this.tableState = (PollInsertStyle) variable;
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
            return true;
        }
    }

    public static class PollClickListener implements View.OnClickListener {
        public ExpandableInsert model;

        @Override
        public void onClick(View v) {
            // The model is set in executeBindings before the listener is attached, so it is
            // present here.
            ExpandableInsert model_ = this.model;
            Boolean bool = model_.expanded.getValue();
            // A missing value counts as expanded, so the toggle collapses the poll.
            boolean expand = !(bool != null ? bool.booleanValue() : true);
            // The coroutine object is given the model and the target state, and then the LiveData
            // is set to the same value; its observer marks bit 2, so the label, colors and table
            // follow.
            k.M(GlobalScope.INSTANCE, null, null, new PollExpandCoroutine(model_, expand, null), 3, null);
            LiveDataUpdates.setOrPost(model_.expanded, expand);
        }
    }
}
