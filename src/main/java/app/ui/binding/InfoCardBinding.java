/*
 * Binds an ArticleListViewModel to an info card made of an image, a container and two text views:
 * the card's style, its two strings and whether the container is visible. Each change source sets
 * one bit in dirtyFlags: 0x1 hint, 0x2 title, 0x4 search-active, 0x8 article pages, 0x10 a new
 * view model and 0x20 a full invalidation. executeBindings takes and clears those bits under the
 * lock, reads only the view-model values whose bits are set, then pushes the results to the views.
 * onFieldChange and setViewModel only set bits, and setViewModel also requests a rebind.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.empty.SearchEmptyState;
import app.grid.CellItem;
import app.search.ArticleListViewModel;
import app.theme.FontSpec;
import app.theme.LocalImageResource;
import e.d.a.b.c.q.d;
import w.b.k.o;
import androidx.paging.PagedList;

import com.renmetix.albertschweitzer.R;

public class InfoCardBinding extends SearchEmptyViewBinding {
    /**
     * Maps the innerLayout view id to slot 4 of the five-slot array that mapBindings fills; the
     * constructor passes that slot to the parent as the inner ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.innerLayout, 4);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20, so the
     * first pass runs as a full invalidation. Every method that touches it does so inside
     * synchronized (this).
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout container;

    /**
     * Five slots: the four bound views plus the inner layout found through sViewsWithIds.
     */
    public InfoCardBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private InfoCardBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The 4 is the number of observed fields, matching local ids 0 to 3 handled in
        // onFieldChange.
        super(component, root, 4,
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        this.imageView.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        // Stores this binding on the root under the data binding tag so the library can find it
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves only 0x20 pending and asks for a rebind, so the views are filled once the first
        // pass runs.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a change arriving mid-pass sets fresh bits and gets
        // its own pass instead of being wiped by this one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArticleListViewModel viewModel = this.viewModel;
        LiveData<String> hintLiveData, titleLiveData ;

        int loadingColor = 0;
        String hint = null;
        String title = null;

        FontSpec titleFont = null;
        FontSpec subtitleFont = null;
        LocalImageResource loadingIcon = null;
        int loadingSize = 0;
        boolean notSearchActive;


        notSearchActive = false;

        // 0x3f is every source bit, so anything pending enters this block.
        if ((dirtyFlags & 0x3fL) != 0L) {

            // Style values depend only on the view model object, so only a new view model (0x10)
            // or a full invalidation (0x20) re-reads them; with no view model or no searchParams
            // they stay 0 and null.
            if ((dirtyFlags & 0x30L) != 0L) {
                SearchEmptyState state = viewModel != null ? viewModel.searchParams : null;

                if (state != null) {
                    subtitleFont = state.getSubtitleFont();
                    loadingIcon = state.getEmptyImage();
                    loadingSize = state.getIconColor();
                    titleFont = state.getTitleFont();
                    loadingColor = state.getBackgroundColor();
                }
            }
            if ((dirtyFlags & 0x31L) != 0L) {
                hintLiveData = viewModel != null ? viewModel.hintLiveData : null;
                // Re-points observer slot 0 at the current view model's hint LiveData, so its
                // later changes return through onFieldChange with local id 0 and set 0x1.
                updateLiveDataRegistration(0, hintLiveData);
                if (hintLiveData != null) {
                    hint = hintLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0L) {
                titleLiveData = viewModel != null ? viewModel.titleLiveData : null;

                updateLiveDataRegistration(1,  titleLiveData);
                title = titleLiveData != null ? titleLiveData.getValue() : null;
            }

            // 0x3c covers search-active, article pages, a new view model and invalidation, all of
            // which can change the container's visibility.
            if ((dirtyFlags & 0x3cL) != 0L) {
                LiveData<Boolean> any = viewModel != null ? viewModel.isSearchActive : null;
                updateLiveDataRegistration(2, any);
                // safeUnbox turns a null LiveData or null value into false, so a missing flag
                // counts as search not active.
                notSearchActive = !safeUnbox(any != null ? any.getValue() : null);

                if ((dirtyFlags & 0x3cL) != 0) {
                    // Records the branch taken: 0x80 when search is not active, which is what lets
                    // the article pages be read below, 0x40 otherwise.
                    dirtyFlags = notSearchActive ? dirtyFlags | 0x80 : dirtyFlags | 0x40;
                }
            }
        }

        // The empty view shows only while search is inactive and the loaded page list is empty
        LiveData<PagedList<CellItem>> articlePages = null;
        PagedList<CellItem> articles = null;
        boolean hasArticles = false;

        // Pages are read only on the not-active branch; here hasArticles means a PagedList object
        // exists, not that it holds items.
        if ((dirtyFlags & 0x80L) != 0L) {
            articlePages = viewModel != null ? viewModel.articlePages : null;
            updateLiveDataRegistration(3,  articlePages);
            articles = articlePages != null ? articlePages.getValue() : null;
            hasArticles = articles != null;
        }
        // Clears hasArticles when search is active, then records 0x800 (list present) or 0x400, so
        // the size check below runs only when a list exists.
        if ((dirtyFlags & 0x3cL) != 0L) {
            if (!notSearchActive) {
                hasArticles = false;
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                dirtyFlags = hasArticles ? dirtyFlags | 0x800L : dirtyFlags | 0x400L;
            }
        } else {
            // With no visibility bit pending, nothing later reads hasArticles, so it is simply
            // reset.
            hasArticles = false;
        }

        boolean listIsEmpty = false;
        // Re-reads the current list and tests its size; a null list is treated as size 0.
        if ((dirtyFlags & 0x800L) != 0L) {
            if (viewModel != null) {
                articlePages = viewModel.articlePages;
            }
            updateLiveDataRegistration(3,  articlePages);
            if (articlePages != null) {
                articles = articlePages.getValue();
            }
            listIsEmpty = (articles != null ? articles.size() : 0) == 0;
        }

        int recyclerViewVisibility = 0;
        // Worked case: search inactive and pages holding an empty list give 0x80 then 0x800,
        // listIsEmpty true and View.VISIBLE; with search active, hasArticles and listIsEmpty
        // become false and the value is View.GONE.
        if ((dirtyFlags & 0x3cL) != 0L) {
            if (!hasArticles) {
                listIsEmpty = false;
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                // 0x200 and 0x100 only record the outcome; nothing below tests them.
                dirtyFlags = listIsEmpty ? dirtyFlags | 0x200L : dirtyFlags | 0x100L;
            }
            recyclerViewVisibility = listIsEmpty ? View.VISIBLE : View.GONE;
        }

        // Style values are applied only for a new view model or a full invalidation; the
        // background is a fresh ColorDrawable of the stored color, 0 when there was no state.
        if ((dirtyFlags & 0x30L) != 0L) {
            d.x(this.imageView, loadingIcon, loadingSize);
            this.container.setBackground(new ColorDrawable(loadingColor));
            d.n(this.title, titleFont);
            d.n(this.subtitle, subtitleFont);
        }
        if ((0x3cL & dirtyFlags) != 0L) {
            // The computed visibility goes to the container through d.E2 only when one of the 0x3c
            // bits was pending, so a null view model leaves it at View.GONE.
            d.E2(this.container, recyclerViewVisibility);
        }
        if ((0x31L & dirtyFlags) != 0L) {
            // The hint value is passed with the title view and the title value with the subtitle
            // view, each only when its own LiveData, the view model or a full invalidation is
            // pending.
            o.o1(this.title, hint);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
            o.o1(this.subtitle, title);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration slots used in executeBindings: 0 hint, 1 title, 2
        // search-active, 3 article pages; an unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0:
                return onChangeHint(
                        (LiveData<String>) object,
                        fieldId
                );
            case 1:
                return onChangeTitle(
                        (LiveData<String>) object,
                        fieldId
                );
            case 2:
                return onChangeSearchActive(
                        (LiveData<Boolean>) object,
                        fieldId
                );
            case 3:
                return onChangeArticlePages(
                        (LiveData<PagedList<CellItem>>) object,
                        fieldId
                );
        }
        return false;
    }

    private boolean onChangeHint(
            LiveData<String> liveData,
            int fieldId
    ) {
        // Only fieldId 0 marks a change; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x2, which re-reads only the title LiveData and updates its text view.
     */
    private boolean onChangeTitle(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4, re-running the whole visibility chain, including the article-pages read when
     * search is not active.
     */
    private boolean onChangeSearchActive(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x8; the pages are read again only if search is still inactive in the next pass.
     */
    private boolean onChangeArticlePages(LiveData<PagedList<CellItem>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks 0x10 so the next pass re-reads every value of the new view model, then notifies
     * variable id 2 and requests a rebind; a null view model leaves the style defaults and hides
     * the container.
     */
    @Override
    public void setViewModel(ArticleListViewModel articleListViewModel) {
        this.viewModel = articleListViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Replaces every pending bit with 0x20 alone, which all the masks include, so the next pass
     * refreshes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Only variable id 2, the view model, is accepted; any other id returns false and leaves the
     * binding untouched.
     */
    @Override
    public boolean setVariable(int variableId, Object obj) {
        boolean variableSet = true;
        if (2 == variableId) {
           setViewModel((ArticleListViewModel) obj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
