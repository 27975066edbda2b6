/*
 * Binds an article web view layout to an ArticleWebViewModel. HTML from the model's html LiveData
 * goes into the web view, the model's loading LiveData drives the progress bar, and the card style
 * and article request go to the included consent_item binding held as webPresenter. Each change
 * source sets its own bit in mDirtyFlags: 1 for the included binding, 2 for html, 4 for loading, 8
 * for a new view model and 16 for a full refresh. setVariable or a LiveData change requests a
 * rebind, and executeBindings then redoes only the updates whose mask meets a set bit.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.wizard.step.ArticleWebViewModel;
import app.theme.CardStyle;
import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.content.article.ArticleWebView;

@SuppressWarnings("unchecked")
public class ArticleFragmentBinding2 extends ArticleWebViewBinding {
    /**
     * Describes a single include in a layout of four bound views: consent_item, placed under the
     * view at index 0, becomes bindings[3].
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout container;
    /**
     * Pending-update bits, always read and written under synchronized(this) so a bit set by a
     * callback is not lost while executeBindings takes and clears the set.
     */
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"consent_item"}, new int[] {3}, new int[] {R.layout.consent_item});
        sViewsWithIds = null;
    }

    public ArticleFragmentBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: [0] the container, [1] the web view, [2] the progress bar
        // and [3] the included consent_item binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ArticleFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields: 0 is the included binding, 1 the html LiveData and 2 the
        // loading LiveData. These ids must match the cases in onFieldChange.
        super(bindingComponent, root, 3, (ArticleWebView) bindings[1], (SwitchBinding) bindings[3]);
        this.mDirtyFlags = -1L;
        this.webView.setTag((Object)null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag((Object)null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the -1 flags with 16, which every mask in executeBindings contains, so the
        // first pass sets every view.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        boolean hasRequiredDependencies = false;
        ArticleWebViewModel.ArticleRequest articleRequest = null;
        CardStyle toolbarStyle = null;
        int backgroundTintColor = 0;
        int textBackgroundColor = 0;
        String html = null;
        boolean visible = false;
        long flags;
        // Takes and clears the flags in one locked step, so a change that arrives during this pass
        // sets a fresh bit and causes another pass.
        synchronized(this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ArticleWebViewModel model = this.viewModel;
        if ((flags & 30L) != 0L) {
            // 24 is 8|16, so the style and article request are recomputed only for a new view
            // model or a full refresh. Example: an html change alone leaves flags at 2, and 2 & 24
            // is 0, so this block and its apply block below are skipped and the presenter keeps
            // its style.
            if ((flags & 24L) != 0L && model != null) {
                toolbarStyle = model.getStyleHolder().cardStyle;
                if (model.getArticle() != null && model.source != null) {
                    // A request is built only when the article and the source are both present.
                    // Otherwise it stays null and hasRequiredDependencies stays false.
                    articleRequest = model.new ArticleRequest();
                }
                if (toolbarStyle != null) {
                    backgroundTintColor = toolbarStyle.getTextBackgroundColor();
                    textBackgroundColor = toolbarStyle.getThemeColor();
                }

                hasRequiredDependencies = articleRequest != null;
            }

            // 26 is 2|8|16.
            if ((flags & 26L) != 0L) {
                LiveData<String> htmlData;
                if (model != null) {
                    htmlData = model.html;
                } else {
                    htmlData = null;
                }

                // Registers an observer on the LiveData as local field 1, or drops it when null,
                // so later emissions reach onFieldChange with id 1.
                this.updateLiveDataRegistration(1, htmlData);
                if (htmlData != null) {
                    html = htmlData.getValue();
                }
            }

            // 28 is 4|8|16.
            if ((flags & 28L) != 0L) {
                LiveData<Boolean> loadingData;
                if (model != null) {
                    loadingData = model.loading;
                } else {
                    loadingData = null;
                }

                this.updateLiveDataRegistration(2, loadingData);
                Boolean isChecked = false;
                if (loadingData != null) {
                    isChecked = loadingData.getValue();
                }

                // safeUnbox turns a null loading value into false.
                visible = safeUnbox(isChecked);
            }
        }

        if ((flags & 26L) != 0L) {
            this.webView.setHtml(html);
        }

        if ((flags & 24L) != 0L) {
            e.d.a.b.c.q.d.P(this.webPresenter.container, hasRequiredDependencies);
            this.webPresenter.setArticleRequest(articleRequest);
            this.webPresenter.setCardStyle(toolbarStyle);
            this.container.setBackground(new ColorDrawable(backgroundTintColor));
            e.d.a.b.c.q.d.O(this.progressBar, textBackgroundColor);
        }

        if ((flags & 28L) != 0L) {
            e.d.a.b.c.q.d.P(this.progressBar, visible);
        }

        // Runs on every pass, whatever the flags, so the included binding's own pending changes
        // are applied along with this one.
        this.webPresenter.executePendingBindings();
    }

    /**
     * Sets only the full-refresh bit, invalidates the included binding as well, and schedules a
     * pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 16L;
        }

        this.webPresenter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return this.webPresenter.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner u) {
        super.setLifecycleOwner(u);
        this.webPresenter.setLifecycleOwner(u);
    }

    /**
     * Routes a change in an observed local field to the handler that sets its bit. Returning true
     * makes the library request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, @NonNull Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeWebPresenter((SwitchBinding)object, fieldId);
            case 1:
                return this.onChangeViewModelHtml((LiveData)object, fieldId);
            case 2:
                return this.onChangeViewModelLoading((androidx.lifecycle.MutableLiveData)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeWebPresenter(@NonNull SwitchBinding webPresenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelHtml(@NonNull LiveData<String> viewModelHtml, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelLoading(@NonNull androidx.lifecycle.MutableLiveData loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Only variable id 5 is handled: it stores viewModel, sets bit 8 and requests a rebind. Any
     * other id returns false. A null model makes the next pass unregister both LiveData observers
     * and pass null HTML to the web view.
     */
    @Override
    public boolean setVariable(int varId, @Nullable Object value) {
        boolean viewModelVariableSet = true;
        if (5 == varId) {
            this.viewModel = (ArticleWebViewModel)value;
            synchronized(this) {
                this.mDirtyFlags |= 8L;
            }

            notifyPropertyChanged(5);
            super.requestRebind();
            viewModelVariableSet = true;
        } else {
            viewModelVariableSet = false;
        }

        return viewModelVariableSet;
    }
}
