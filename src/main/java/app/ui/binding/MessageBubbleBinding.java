/*
 * Binds the views of a message bubble together with an included message_date_header layout, which
 * is held as the content binding. Two variables feed it, a MessageCellItem view model (id 1) and a
 * MessageTheme state (id 6). Five LiveData fields of the view model are observed under local ids 0
 * to 3 and 5. executeBindings re-reads only the changed inputs, picks either the link font or the
 * body font in the same pass, and passes the state and view model into the include. It ends by
 * running the include's own pending work, so the parent and the include update together.
 * Invalidation, pending checks and the lifecycle owner are all forwarded to the include as well.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.messenger.boundary.MessageCellItem;
import app.messenger.boundary.MessageTheme;
import app.theme.FontSpec;
import app.theme.StyleKey;
import com.renmetix.albertschweitzer.R;

public class MessageBubbleBinding extends TitleBarBinding  {

    /**
     * Declares one include: under root index 0, the message_date_header layout fills bindings slot
     * 3, so mapBindings builds its binding and the constructor receives it as content. The size 4
     * matches the slot count.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;

    /**
     * Bits: 0x1 textColor, 0x2 maxHeight, 0x4 senderName, 0x8 maxWidth, 0x10 content, 0x20
     * isVisible, 0x40 view model, 0x80 state, 0x100 all invalid. 0x200 and 0x400 are set only on
     * the local copy during executeBindings to choose the font.
     */
    public long dirtyFlags = -1L;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"message_date_header"},
            new int[]{3},
            new int[]{R.layout.message_date_header});
        viewsWithIds = null;
    }


    public MessageBubbleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private MessageBubbleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 local ids, 0 to 5, the same ids onFieldChange dispatches on.
        super(bindingComponent, root, 6
        , (TextView) bindings[1], (DualSectionBaseBinding) bindings[3], (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.action.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested below, and the include is invalidated too.
                // Its views are rebound when executeBindings ends with its pending work.
                dirtyFlags = 0x100L;
        }
        this.content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the include counts as pending here, because this binding's
        // executeBindings is what runs it.
        if (this.content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // The view model sets 0x40, which is in the masks of every view-model read. The state
            // sets 0x80, which reaches only the theme reads (0x180) and the font choice (0x1c0).
            this.viewModel = (MessageCellItem) variable;
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        }
        else if (6 == variableId) {
            this.state = (MessageTheme) variable;
            synchronized(this) {
                dirtyFlags |= 0x80L;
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
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the include's own LiveData observers follow the same lifecycle
        // as this binding's observers.
        this.content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 and 5 are the view-model LiveData registered in executeBindings, and id 4
        // marks 0x10 for the included content binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextColor(((LiveData<Integer>) object), fieldId);
            case 1 :
                return onChangeViewModelMaxHeight(((LiveData<Integer>) object), fieldId);
            case 2 :
                return onChangeViewModelSenderName(((LiveData<String>) object), fieldId);
            case 3 :
                return onChangeViewModelMaxWidth(((LiveData<Integer>) object), fieldId);
            case 4 :
                return onChangeContent(((DualSectionBaseBinding) object), fieldId);
            case 5 :
                return onChangeViewModelIsVisible(((androidx.lifecycle.MutableLiveData) object), fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(LiveData<Integer> ViewModelTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxHeight(LiveData<Integer> ViewModelMaxHeight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSenderName(LiveData<String> ViewModelSenderName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMaxWidth(LiveData<Integer> ViewModelMaxWidth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContent(DualSectionBaseBinding Content, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVisible(androidx.lifecycle.MutableLiveData ViewModelIsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed under the lock, so changes reported while this pass runs
        // set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessageCellItem viewModel = this.viewModel;
        MessageTheme state = this.state;
        int viewModelTextColorUnboxViewModelTextColorGetValue = 0;
        int viewModelMaxHeightUnboxViewModelMaxHeightGetValue = 0;
        String viewModelSenderNameGetValue = null;
        Integer viewModelMaxWidthGetValue = null;
        boolean viewModelContainsLink = false;
        String viewModelCdate = null;
        boolean viewModelIsVisibleGetValue = false;
        int stateGetMessageSecondaryBubbleBackgroundColor = 0;
        FontSpec stateDateFont = null;
        FontSpec stateLinkTextDecoration = null;
        FontSpec stateBodyFont = null;
        FontSpec javaLangObjectNullLinkStyle = null;
        LiveData<Integer> ViewModelTextColor = null;
        LiveData<Integer> ViewModelMaxHeight = null;
        LiveData<String> ViewModelSenderName = null;
        LiveData<Integer> ViewModelMaxWidth = null;
        LiveData ViewModelIsVisible = null;

        // 0x1ef is every input bit except 0x10, so a content change alone skips all re-reads here.
        // The include's pending bindings still run at the end.
        if ((dirtyFlags & 0x1efL) != 0) {
            if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.textColor
                        ViewModelTextColor = viewModel.textColor;
                    }
                    updateLiveDataRegistration(0, ViewModelTextColor);
                    // safeUnbox turns a missing LiveData or a null value into 0. For example,
                    // textColor holding null passes 0 for the title.
                    viewModelTextColorUnboxViewModelTextColorGetValue = safeUnbox(ViewModelTextColor != null ? ViewModelTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x142L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.maxHeight
                        ViewModelMaxHeight = viewModel.maxHeight;
                    }
                    updateLiveDataRegistration(1, ViewModelMaxHeight);
                    viewModelMaxHeightUnboxViewModelMaxHeightGetValue = safeUnbox(ViewModelMaxHeight != null ? ViewModelMaxHeight.getValue() : null);
            }
            if ((dirtyFlags & 0x144L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.senderName
                        ViewModelSenderName = viewModel.senderName;
                    }
                    updateLiveDataRegistration(2, ViewModelSenderName);
                    if (ViewModelSenderName != null) {
                        viewModelSenderNameGetValue = ViewModelSenderName.getValue();
                    }
            }
            if ((dirtyFlags & 0x148L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.maxWidth
                        ViewModelMaxWidth = viewModel.maxWidth;
                    }
                    updateLiveDataRegistration(3, ViewModelMaxWidth);
                    // maxWidth stays a boxed Integer and may reach the title as null, unlike
                    // maxHeight, which is unboxed to 0.
                    if (ViewModelMaxWidth != null) {
                        viewModelMaxWidthGetValue = ViewModelMaxWidth.getValue();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.containsLink
                        viewModelContainsLink = viewModel.getContainsLink();
                    }
                    // 0x400 selects the link font, 0x200 the body font
                    if((dirtyFlags & 0x1c0L) != 0) {
                        if(viewModelContainsLink) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
            }
            // formatCdate is a plain call, so it is recomputed only on a view-model change or a
            // full invalidation and not when any LiveData changes.
            if ((dirtyFlags & 0x140L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.formatCdate()
                        viewModelCdate = viewModel.formatCdate();
                    }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isVisible
                        ViewModelIsVisible = viewModel.isVisible;
                    }
                    updateLiveDataRegistration(5, ViewModelIsVisible);
                    viewModelIsVisibleGetValue = safeUnbox(ViewModelIsVisible != null ? (Boolean) ViewModelIsVisible.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
                if (state != null) {
                    // A null state leaves the tint color 0 and the date font null.
                    stateGetMessageSecondaryBubbleBackgroundColor = state.getHexValue(StyleKey.MESSAGE_SECONDARY_BUBBLE_BACKGROUND_COLOR);
                    stateDateFont = state.getDateFont();
                }
        }
        // Only one of 0x400 or 0x200 is set in a pass, so only one theme font is read. For
        // example, containsLink true leaves stateBodyFont null. Without a state, both stay null
        // and the title gets a null font.
        if ((dirtyFlags & 0x600L) != 0) {
                if ((dirtyFlags & 0x400L) != 0 && state != null) {
                    // read state.getLinkTextDecoration()
                    stateLinkTextDecoration = state.getLinkTextDecoration();
                }
                if ((dirtyFlags & 0x200L) != 0 && state != null) {
                    // read state.getBodyFont(StyleKey.BODY_FONT, StyleKey.MESSAGE_SECONDARY_BUBBLE_TEXT_COLOR)
                    stateBodyFont = state.getBodyFont(StyleKey.BODY_FONT, StyleKey.MESSAGE_SECONDARY_BUBBLE_TEXT_COLOR);
                }
        }

        if ((dirtyFlags & 0x1c0L) != 0) {
                // read viewModel.containsLink ? state.linkTextDecoration : state.bodyFont
                javaLangObjectNullLinkStyle = ((viewModelContainsLink)) ? (stateLinkTextDecoration) : (stateBodyFont);
        }

        if ((dirtyFlags & 0x141L) != 0) {
                e.d.a.b.c.q.d.K(this.title, viewModelTextColorUnboxViewModelTextColorGetValue);
        }
        if ((dirtyFlags & 0x148L) != 0) {
                e.d.a.b.c.q.d.o(this.title, viewModelMaxWidthGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // setBackgroundTintList exists only from API 21, so on older builds the title
            // background is not tinted here.
            if (getBuildSdkInt() >= 21) {
                this.title.setBackgroundTintList(ColorStateList.valueOf(stateGetMessageSecondaryBubbleBackgroundColor));
            }
                // The include receives the state before its executePendingBindings at the end of
                // this method, so it binds with the current theme in the same pass.
                this.content.setState(state);
                e.d.a.b.c.q.d.n(this.action, stateDateFont);
        }
        if ((dirtyFlags & 0x142L) != 0) {
                e.d.a.b.c.q.d.C(this.title, viewModelMaxHeightUnboxViewModelMaxHeightGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {
                w.b.k.o.o1(this.title, viewModelSenderNameGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                e.d.a.b.c.q.d.n(this.title, javaLangObjectNullLinkStyle);
        }
        if ((dirtyFlags & 0x160L) != 0) {
                e.d.a.b.c.q.d.P(this.content.headerView, viewModelIsVisibleGetValue);
        }
        if ((dirtyFlags & 0x140L) != 0) {
                // Setting the include's view model before the final executePendingBindings lets
                // its views rebind in this pass rather than a later one.
                this.content.setViewModel(viewModel);
                w.b.k.o.o1(this.action, viewModelCdate);
        }
        // Runs on every pass, so changes recorded only by the include are applied even when none
        // of this binding's bits are set.
        this.content.executePendingBindings();
    }

}
