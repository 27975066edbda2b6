/*
 * Binds an AgendaItemsListViewModel to a card whose icon, title and subtitle come from the model's
 * AgendaList settings, and whose root visibility depends on the loading state and the agenda list.
 * Setters and LiveData callbacks only set bits in dirtyFlags. executeBindings then takes those
 * bits under the lock, reads the model, re-registers the two LiveData observers and updates only
 * the views whose masks match. Bit 0x1 marks isLoading, 0x2 agendaItems, 0x4 a new view model and
 * 0x8 a full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renmetix.albertschweitzer.R;

import app.agenda.AgendaItemsListViewModel;
import app.agenda2.AgendaList;
import app.grid.CellItem;
import app.theme.FontSpec;
import app.theme.LocalImageResource;

public class ItemCardBinding extends CardBaseBinding {

    /**
     * Maps R.id.innerLayout to slot 4, so mapBindings puts that view at bindings[4] for the
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x8. Every
     * writer shown here changes it under this object's lock.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout root;

    static {
        sViewsWithIds.put(R.id.innerLayout, 4);
    }

    /**
     * mapBindings collects five views from the inflated view into an array indexed by slot, which
     * the private constructor unpacks.
     */
    public ItemCardBinding(
            DataBindingComponent bindingComponent,
            View view
    ) {
        // Initialize mappings
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private ItemCardBinding(
            DataBindingComponent bindingComponent,
            View view,
            Object[] bindings
    ) {
        // Two observer slots: 0 for isLoading and 1 for agendaItems. The view slots are icon 1,
        // innerLayout 4, subtitle 3 and title 2, in the base constructor's parameter order.
        super(bindingComponent, view, 2
                , (ImageView) bindings[1], (ConstraintLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[2]);

        icon.setTag(null);
        root = (ConstraintLayout) bindings[0];
        root.setTag(null);

        subtitle.setTag(null);
        title.setTag(null);

        // Registers this binding on the root view, so the data binding library can find it from
        // that view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Copying dirtyFlags and resetting it under the lock means a change that arrives during this
     * pass sets fresh bits for a later pass and is not lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final AgendaItemsListViewModel viewModel = this.viewModel;

        // Nonzero when any of the four change bits is set. Every step below is gated by a mask
        // over these bits.
        long allFlags = dirtyFlags & 0xfL;
        // Starts at 1 (empty). It stays 1 only when the 0x200 branch runs and the list has size 0;
        // every other path clears it.
        int itemsEmpty = 1;
        LocalImageResource agendaAgendaListSettingsImageGetValue;
        int agendaAgendaListSettingsAccentColor;
        FontSpec agendaAgendaListSettingsSubtitleStyle;
        boolean viewModelNotLoading;
        String agendaAgendaListSettingsSubtitle;
        FontSpec agendaAgendaListSettingsTitleStyle;
        String agendaAgendaListSettingsTitle;

        if (allFlags != 0L) {
            // The labeled block lets non-null settings skip the defaults. Without a 0xc bit, or
            // with a null view model or null settings, all six values fall through to 0 or null.
            readSettings: {
                if ((dirtyFlags & 0xcL) != 0x00L) {
                    AgendaList agendaItemsListViewModelSettings;
                    if (viewModel != null) {
                        // read viewModel.settings
                        agendaItemsListViewModelSettings = (AgendaList) viewModel.getSettings();
                    } else {
                        agendaItemsListViewModelSettings = null;
                    }
                    if (agendaItemsListViewModelSettings != null) {
                        agendaAgendaListSettingsSubtitle = agendaItemsListViewModelSettings.getSubtitle();
                        agendaAgendaListSettingsTitleStyle = agendaItemsListViewModelSettings.getTitleStyle();
                        agendaAgendaListSettingsTitle = agendaItemsListViewModelSettings.getTitle();
                        // imageLive is read with getValue() and is not registered as an observer,
                        // so a later image change shows only when 0x4 or 0x8 runs this branch
                        // again.
                        agendaAgendaListSettingsImageGetValue = (LocalImageResource) agendaItemsListViewModelSettings.imageLive.getValue();
                        agendaAgendaListSettingsAccentColor = agendaItemsListViewModelSettings.getAccentColor();
                        agendaAgendaListSettingsSubtitleStyle = agendaItemsListViewModelSettings.getSubtitleStyle();
                        break readSettings;
                    }
                }
                agendaAgendaListSettingsAccentColor = 0;
                agendaAgendaListSettingsImageGetValue = null;
                agendaAgendaListSettingsSubtitleStyle = null;
                agendaAgendaListSettingsSubtitle = null;
                agendaAgendaListSettingsTitleStyle = null;
                agendaAgendaListSettingsTitle = null;
            }

            LiveData<Boolean> viewModelIsLoading;
            if (viewModel != null) {
                // read viewModel.isLoading
                viewModelIsLoading = viewModel.isLoading;
            } else {
                viewModelIsLoading = null;
            }
            // Slot 0 is re-pointed on every pass at the current model's isLoading. Passing null
            // drops the previous observer.
            updateLiveDataRegistration(0, viewModelIsLoading);
            // safeUnbox turns a null Boolean into false, so a missing isLoading or a null value
            // counts as not loading.
            viewModelNotLoading = !ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
            if (allFlags != 0L) {
                if (viewModelNotLoading) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            viewModelNotLoading = false;
            agendaAgendaListSettingsAccentColor = 0;
            agendaAgendaListSettingsSubtitle = null;
            agendaAgendaListSettingsTitleStyle = null;
            agendaAgendaListSettingsImageGetValue = null;
            agendaAgendaListSettingsSubtitleStyle = null;
            agendaAgendaListSettingsTitle = null;
        }

        LiveData<androidx.paging.PagedList<CellItem>> viewModelAgendaItems;
        androidx.paging.PagedList<CellItem> agendaItemsGetValue;
        int agendaItemsNotNull;
        // The agenda list is read and observed in slot 1 only when not loading. Otherwise the
        // three values stay null or 0, and the slot-1 registration is left unchanged.
        if ((dirtyFlags & 0x20L) != 0x00L) {
            if (viewModel != null) {
                // read viewModel.agendaItems
                viewModelAgendaItems = viewModel.agendaItems;
            } else {
                viewModelAgendaItems = null;
            }
            updateLiveDataRegistration(1, viewModelAgendaItems);
            if (viewModelAgendaItems != null) {
                agendaItemsGetValue = viewModelAgendaItems.getValue();
            } else {
                agendaItemsGetValue = null;
            }
            if (agendaItemsGetValue != null) {
                agendaItemsNotNull = 1;
            } else {
                agendaItemsNotNull = 0;
            }
        } else {
            viewModelAgendaItems = null;
            agendaItemsNotNull = 0;
            agendaItemsGetValue = null;
        }

        long loadedFlags = dirtyFlags & 0xfL;
        if (loadedFlags != 0L) {
            // While loading, the not-null flag is forced to 0 even if a list was read, and that
            // hides the card further down.
            if (!viewModelNotLoading) {
                agendaItemsNotNull = 0;
            }
            if (loadedFlags != 0L) {
                if (agendaItemsNotNull != 0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            agendaItemsNotNull = 0;
        }

        // Example: not loading with a list of size 0 leaves itemsEmpty at 1, while a list of size
        // 3 sets it to 0.
        if ((dirtyFlags & 0x200L) != 0x00L) {
            if (viewModel != null) {
                viewModelAgendaItems = viewModel.agendaItems;
            }
            updateLiveDataRegistration(1, viewModelAgendaItems);
            if (viewModelAgendaItems != null) {
                agendaItemsGetValue = viewModelAgendaItems.getValue();
            }
            if ((agendaItemsGetValue != null ? agendaItemsGetValue.size() : 0) != 0) {
                itemsEmpty = 0;
            }
        } else {
            itemsEmpty = 0;
        }

        long visibilityFlags = dirtyFlags & 0xfL;
        int rootVisibility;
        if (visibilityFlags != 0L) {
            if (agendaItemsNotNull == 0) {
                itemsEmpty = 0;
            }
            if (visibilityFlags != 0L) {
                dirtyFlags |= itemsEmpty != 0 ? 0x80L : 0x40L;
            }
            // the card is shown only when loading finished with an empty list
            if (itemsEmpty == 0) {
                // 8 is View.GONE and 0 is View.VISIBLE. Trace: isLoading true gives itemsEmpty 0
                // and so 8, while isLoading false with an empty non-null list gives 0.
                rootVisibility = 8;
            } else {
                rootVisibility = 0;
            }
        } else {
            rootVisibility = 0;
        }

        if ((dirtyFlags & 0xcL) != 0x00L) {
            // The settings-driven views update only on a new view model or a full invalidation,
            // because only bits 0x4 and 0x8 fall in mask 0xc. A loading or list change alone
            // leaves them as they are.
            e.d.a.b.c.q.d.x(icon, agendaAgendaListSettingsImageGetValue, agendaAgendaListSettingsAccentColor);
            w.b.k.o.o1(subtitle, agendaAgendaListSettingsSubtitle);
            e.d.a.b.c.q.d.n(subtitle, agendaAgendaListSettingsSubtitleStyle);
            w.b.k.o.o1(title, agendaAgendaListSettingsTitle);
            e.d.a.b.c.q.d.n(title, agendaAgendaListSettingsTitleStyle);
        }
        // Root visibility is reapplied on any change bit, because both loading and list changes
        // affect it.
        if ((dirtyFlags & 0xfL) != 0x00L) {
            e.d.a.b.c.q.d.E2(root, rootVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Only variable id 2, the view model, is accepted, and value is cast to
     * AgendaItemsListViewModel. Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((AgendaItemsListViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Overwrites rather than ORs, because 0x8 alone falls in both 0xf and 0xc and so rebinds every
     * view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }


    /**
     * Dispatches by the slot given to updateLiveDataRegistration. A true return makes the library
     * schedule a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLoading((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelAgendaItems((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(LiveData viewModelIsLoading, int fieldId) {
        // 0 means that all properties changed
        if (fieldId == 0) {
            synchronized(this) {
            dirtyFlags |= 0x01L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgendaItems(LiveData viewModelAgendaItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
            dirtyFlags |= 0x02L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the model before setting 0x4 so the next pass sees it. A null model binds every value
     * to null or 0 and hides the card, because the null list leaves the not-null flag at 0.
     */
    @Override
    public void setViewModel(AgendaItemsListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
