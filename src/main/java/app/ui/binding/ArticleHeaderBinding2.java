/*
 * Binds a header row to a BoxArticleCell view model, styled by an ArticleRowViewModel presenter.
 * The row has a title, subtitle, image, a content layout and a container with background and
 * vertical padding. setVariable marks bit 0x1 or 0x2 and schedules a rebind, and invalidateAll
 * sets 0x4. executeBindings clears the flags under the lock, then applies presenter styling on
 * 0x2/0x4, view-model visibility and the click listener on 0x1/0x4, and title, subtitle and image
 * on any bit. No LiveData is observed here, so the bindings change only through setVariable and
 * invalidateAll.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.article.cell.BoxArticleCell;
import app.article.cell.model.ArticleRowViewModel;
import app.theme.DimensionKey;
import app.theme.FontSpec;
import app.theme.Spacing;

/**
 * The superclass constructor receives the image view; the container, content layout and the two
 * text views are held here.
 */
public class ArticleHeaderBinding2 extends ThumbnailBinding3 {

    /**
     * Created lazily on the first bind with a view model and reused; value is reset to the current
     * view model on every such bind.
     */
    public app.ui.binding.ArticleHeaderBinding2.ArticleHeaderClickHandler mViewModelClickHandler;

    // 0x1: view model, 0x2: presenter, 0x4: full rebind.
    public long mDirtyFlags = -1L;

    public final LinearLayout container;

    /**
     * Its visibility follows whether the view model has an image URL.
     */
    public final ConstraintLayout contentLayout;

    public final TextView subtitleView;

    public final TextView titleView;

    public ArticleHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 5 slots that the private constructor casts by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ArticleHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means there are no observed field slots, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.subtitleView = (TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.image.setTag(null);
        // Tags the root so the binding can be retrieved from the view, then invalidateAll
        // schedules the first full bind.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared together so that changes arriving mid-bind set bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BoxArticleCell viewModel = mViewModel;
        ArticleRowViewModel presenter = mPresenter;
        long bindingFlags = 7L & dirtyFlags;
        // The 7L mask keeps the value non-negative, so bindingState is only ever 0 (nothing dirty)
        // or 1.
        int bindingState = bindingFlags < 0L ? -1 : bindingFlags == 0L ? 0 : 1;
        Spacing presenterPadding = null;
        FontSpec presenterSubtitleFont = null;
        String viewModelImageUrl;
        int placeholderColor;
        FontSpec presenterTitleFont;
        float paddingBottom;
        boolean subtitleHtml;
        boolean titleHtml;
        boolean titleUpperCase;
        boolean subtitleUpperCase;
        boolean hasSubtitle;
        String viewModelSubtitle;
        boolean hasTitle;
        String viewModelTitle;
        boolean hasImage;
        int presenterBackgroundColor;
        app.ui.binding.ArticleHeaderBinding2.ArticleHeaderClickHandler viewModelClickHandler;
        float paddingTop;
        if (bindingState != 0) {
            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
                // read viewModel.subtitle
                viewModelSubtitle = viewModel.getSubtitle();
                // read viewModel.imageUrl
                viewModelImageUrl = viewModel.getImageUrl();
            } else {
                viewModelTitle = null;
                viewModelSubtitle = null;
                viewModelImageUrl = null;
            }
            if (presenter != null) {
                subtitleHtml = presenter.isSubtitleHtml();
                titleHtml = presenter.isTitleHtml();
                placeholderColor = presenter.getPlaceholderColor();
                titleUpperCase = presenter.isTitleUpperCase();
                subtitleUpperCase = presenter.isSubtitleUpperCase();
            } else {
                subtitleHtml = false;
                titleHtml = false;
                placeholderColor = 0;
                titleUpperCase = false;
                subtitleUpperCase = false;
            }
            // 5 is view model plus full rebind.
            long viewModelFlags = dirtyFlags & 5L;
            // Example: a new view model with a null image URL gives hasImage false, so the content
            // layout's visibility is set from false.
            if (viewModelFlags != 0L && viewModelImageUrl != null) {
                hasImage = true;
            } else {
                hasImage = false;
            }
            if (viewModelFlags != 0L && viewModel != null) {
                hasSubtitle = viewModel.hasSubtitle();
                hasTitle = viewModel.hasTitle();
                viewModelClickHandler = mViewModelClickHandler;
                if (viewModelClickHandler == null) {
                    viewModelClickHandler = new app.ui.binding.ArticleHeaderBinding2.ArticleHeaderClickHandler();
                    mViewModelClickHandler = viewModelClickHandler;
                }
                viewModelClickHandler.value = viewModel;
            } else {
                viewModelClickHandler = null;
                hasSubtitle = false;
                hasTitle = false;
            }
            // 6 is presenter plus full rebind; on a view-model-only change the fonts, colour and
            // padding are not read.
            if ((dirtyFlags & 6L) != 0L) {
                if (presenter != null) {
                    // read presenter.padding
                    presenterPadding = presenter.getPadding();
                    // read presenter.backgroundColor
                    presenterBackgroundColor = presenter.getBackgroundColor();
                    // read presenter.titleFont
                    presenterTitleFont = presenter.getTitleFont();
                    // read presenter.subtitleFont
                    presenterSubtitleFont = presenter.getSubtitleFont();
                } else {
                    presenterSubtitleFont = null;
                    presenterBackgroundColor = 0;
                    presenterTitleFont = null;
                }
                // Only top and bottom padding are taken from the spacing. With no presenter,
                // presenterPadding keeps its initial null and both become 0.
                if (presenterPadding != null) {
                    paddingBottom = presenterPadding.getDimension(DimensionKey.CELL_PADDING_BOTTOM);
                    paddingTop = presenterPadding.getDimension(DimensionKey.CELL_PADDING_TOP);
                } else {
                    paddingBottom = 0.0F;
                    paddingTop = 0.0F;
                }
            } else {
                presenterBackgroundColor = 0;
                paddingBottom = 0.0F;
                paddingTop = 0.0F;
                presenterTitleFont = null;
            }
        } else {
            viewModelClickHandler = null;
            viewModelTitle = null;
            viewModelImageUrl = null;
            viewModelSubtitle = null;
            hasSubtitle = false;
            hasTitle = false;
            presenterBackgroundColor = 0;
            hasImage = false;
            placeholderColor = 0;
            subtitleUpperCase = false;
            subtitleHtml = false;
            titleUpperCase = false;
            titleHtml = false;
            paddingBottom = 0.0F;
            paddingTop = 0.0F;
            presenterTitleFont = null;
        }
        // Applied only when the presenter changed or a full rebind was requested.
        if ((6L & dirtyFlags) != 0L) {
            this.container.setBackground(new ColorDrawable(presenterBackgroundColor));
            e.d.a.b.c.q.d.M(this.container, paddingTop);
            e.d.a.b.c.q.d.J(this.container, paddingBottom);
            e.d.a.b.c.q.d.n(this.subtitleView, presenterSubtitleFont);
            e.d.a.b.c.q.d.n(this.titleView, presenterTitleFont);
        }
        // Applied only when the view model changed or a full rebind was requested. The click
        // listener is the cached handler, or null when there is no view model.
        if ((dirtyFlags & 5L) != 0L) {
            e.d.a.b.c.q.d.H(this.container, viewModelClickHandler);
            e.d.a.b.c.q.d.P(this.contentLayout, hasImage);
            e.d.a.b.c.q.d.P(this.subtitleView, hasSubtitle);
            e.d.a.b.c.q.d.P(this.titleView, hasTitle);
        }
        // Title, subtitle and image are re-applied on any change, because they combine view-model
        // text and URL with presenter case, HTML and placeholder settings.
        if (bindingState != 0) {
            e.d.a.b.c.q.d.R(this.subtitleView, viewModelSubtitle, subtitleUpperCase, subtitleHtml);
            e.d.a.b.c.q.d.R(this.titleView, viewModelTitle, titleUpperCase, titleHtml);
            e.d.a.b.c.q.d.y(this.image, viewModelImageUrl, null, placeholderColor, null, null);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change notification can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 1 (view model) and 6 (presenter) are accepted; any other id returns false and
        // leaves the flags untouched.
        boolean variableSet = true;

        // 1: view model, 6: presenter
        if (1 == variableId) {
            mViewModel = (app.article.cell.BoxArticleCell) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (6 == variableId) {
            mPresenter = (app.article.cell.model.ArticleRowViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

        @Override
        public boolean hasPendingBindings() {
                synchronized (this) {
                        if (this.mDirtyFlags != 0) {
                                return true;
                        }
                }
            return false;
        }

        @Override
        public void invalidateAll() {
            synchronized (this) {
                    // Bit 0x4 alone passes every mask in executeBindings, so it replaces any
                    // pending bits.
                    this.mDirtyFlags = 0x4L;
            }
            requestRebind();
        }

    /**
     * Forwards the click to the BoxArticleCell held in value, which executeBindings sets before
     * installing this listener on the container.
     */
    public static class ArticleHeaderClickHandler implements View.OnClickListener {
        public app.article.cell.BoxArticleCell value;

        @Override
        public void onClick(android.view.View v) {

            value.onClick(v);
        }
    }
}
