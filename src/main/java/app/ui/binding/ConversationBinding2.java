/*
 * Binds the conversation screen (root layout, message input, paged message list, progress bar,
 * send button, divider and spacer) to one ConversationViewModel. Four LiveData fields of the view
 * model are observed under local ids 0 to 3: sendState, isSending, messageText and messageList.
 * Each change marks its own dirty bit, and executeBindings re-reads and applies only the affected
 * values. The messageSender styling is reapplied only when the view model is replaced or
 * everything is invalid. Two listener objects lead back to the view model: MessageTextWatcher
 * writes sendState and draftText as the text changes, and SendClickListener reads both when the
 * send button is pressed.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.conversation.ChatLayout;
import app.conversation.paging.ConversationViewModel;
import app.conversation.paging.SendMessageCoroutineKt;
import app.grid.CellItem;
import app.theme.FontSpec;
import app.theme.IconName;
import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.ReversePagedRowsView;

public class ConversationBinding2 extends ConversationBinding  {

    /**
     * Maps newMessageView's id to slot 7 so that mapBindings finds it by id. It has no bound
     * expressions and is only handed to the superclass.
     */
    public static final SparseIntArray viewsWithIds;

    public ConversationBinding2.MessageTextWatcher messageTextWatcher;
    public ConversationBinding2.SendClickListener sendClickListener;
    /**
     * Bits: 0x1 sendState, 0x2 isSending, 0x4 messageText, 0x8 messageList, 0x10 view model
     * replaced, 0x20 all invalid. 0x40 to 0x200 are set only on the local copy inside
     * executeBindings.
     */
    public long dirtyFlags = -1L;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.newMessageView, 7);
    }


    public ConversationBinding2(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root ConstraintLayout at 0, the paged list at 1, two plain Views at 2
        // and 3, the EditText at 4, the ImageView at 5, the ProgressBar at 6, and the layout
        // mapped by id at 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }

    private ConversationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of local observable ids, matching ids 0 to 3 that onFieldChange handles.
        super(bindingComponent, root, 4,
        (ConstraintLayout) bindings[0], (EditText) bindings[4],
        (ReversePagedRowsView) bindings[1],
        (ConstraintLayout) bindings[7], (ProgressBar) bindings[6],
        (ImageView) bindings[5], (View) bindings[2],
        (View) bindings[3]);
        this.root.setTag(null);
        this.input.setTag(null);
        this.list.setTag(null);
        this.progress.setTag(null);
        this.sendButton.setTag(null);
        this.divider.setTag(null);
        this.spacer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings (0x31, 0x30, 0x32, 0x34,
                // 0x38), so a full invalidation re-reads and reapplies every value.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted. It goes through setViewModel, so both routes mark 0x10 and notify
        // the same property.
        if (2 == variableId) {
            setViewModel((ConversationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ConversationViewModel ViewModel) {
        // Every LiveData mask includes 0x10, so a new view model also reruns each registration and
        // moves the observers onto the new view model's LiveData objects.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the updateLiveDataRegistration calls in executeBindings: 0 sendState, 1
        // isSending, 2 messageText, 3 messageList. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSendState((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelIsSending((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelMessageText((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelMessageList((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSendState(LiveData ViewModelSendState, int fieldId) {
        // LiveData updates arrive with fieldId 0, and only that id marks a bit. Returning true
        // makes the binding schedule a rebind. The three handlers below follow the same pattern
        // with their own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSending(LiveData ViewModelIsSending, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageText(LiveData ViewModelMessageText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageList(LiveData ViewModelMessageList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so bits set by observers during this
        // pass are kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ConversationViewModel viewModel = this.viewModel;
        int viewModelIsSendingJavaLangObjectNullViewVISIBLEViewGONE = 0;
        float viewModelSendStateAlpha = 0.0F;
        CharSequence viewModelMessageTextJavaLangObjectNull = null;
        androidx.paging.PagedList<CellItem> viewModelMessageListGetValue = null;
        int viewModelMessageSenderDividerColor = 0;
        IconName viewModelMessageSenderActionType = null;
        SendClickListener viewModelMessageSenderOnClickAndroidViewViewOnClickListener = null;
        MessageTextWatcher viewModelMessageSenderSentAreaWatcher = null;
        int viewModelMessageSenderNBackground = 0;
        FontSpec viewModelMessageSenderInputFont = null;
        ChatLayout viewModelMessageSender = null;
        int viewModelMessageSenderNAccent = 0;
        int viewModelMessageSenderNInput = 0;
        LiveData ViewModelSendState = null;
        LiveData ViewModelIsSending = null;
        LiveData<CharSequence> ViewModelMessageText = null;
        LiveData<androidx.paging.PagedList<CellItem>> ViewModelMessageList = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.sendState
                        ViewModelSendState = viewModel.sendState;
                    }
                    // If the view model is null, a null LiveData is registered, which drops any
                    // observer left on the old sendState.
                    updateLiveDataRegistration(0, ViewModelSendState);
                    // A missing view model, a missing LiveData or a null value all unbox to false.
                    // For example, null gives an alpha of 0.5 and TRUE gives 1.0.
                    boolean viewModelSendStateGetValue = safeUnbox(ViewModelSendState != null ? (Boolean) ViewModelSendState.getValue() : null);

                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelSendStateGetValue) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // the send button is dimmed while sending is not possible
                    viewModelSendStateAlpha = viewModelSendStateGetValue ? 1.0F : 0.5F;
            }

            if ((dirtyFlags & 0x30L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.messageSender
                        viewModelMessageSender = viewModel.messageSender;
                        // Both listeners are created once and then only pointed at the current
                        // view model, so the input and the send button keep the same listener
                        // objects across rebinds.
                        viewModelMessageSenderSentAreaWatcher = this.messageTextWatcher;
                        if (viewModelMessageSenderSentAreaWatcher == null) {
                            viewModelMessageSenderSentAreaWatcher = new MessageTextWatcher();
                            this.messageTextWatcher = viewModelMessageSenderSentAreaWatcher;
                        }
                        viewModelMessageSenderSentAreaWatcher.viewModel = viewModel;
                        viewModelMessageSenderOnClickAndroidViewViewOnClickListener = this.sendClickListener;
                        if (viewModelMessageSenderOnClickAndroidViewViewOnClickListener == null) {
                            viewModelMessageSenderOnClickAndroidViewViewOnClickListener = new SendClickListener();
                            this.sendClickListener = viewModelMessageSenderOnClickAndroidViewViewOnClickListener;
                        }
                        viewModelMessageSenderOnClickAndroidViewViewOnClickListener.viewModel = viewModel;
                    }

                // If messageSender is null, the colors stay 0 and the font and action type stay
                // null, so the backgrounds set below become transparent ColorDrawables.
                if (viewModelMessageSender != null) {
                    // read viewModel.messageSender.actionType
                    viewModelMessageSenderActionType = viewModelMessageSender.actionType;
                    viewModelMessageSenderDividerColor = viewModelMessageSender.getDividerColor();
                    viewModelMessageSenderNInput = viewModelMessageSender.getInputColor();
                    viewModelMessageSenderNAccent = viewModelMessageSender.getAccentColor();
                    viewModelMessageSenderInputFont = viewModelMessageSender.getInputFont();
                    viewModelMessageSenderNBackground = viewModelMessageSender.getBackgroundColor();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isSending
                        ViewModelIsSending = viewModel.isSending;
                    }
                    updateLiveDataRegistration(1, ViewModelIsSending);
                    boolean viewModelIsSendingGetValue = safeUnbox(ViewModelIsSending != null ? (Boolean) ViewModelIsSending.getValue() : null);

                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelIsSendingGetValue) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                    // isSending TRUE makes the progress bar visible. FALSE or null gives GONE, so
                    // the bar also takes no layout space.
                    viewModelIsSendingJavaLangObjectNullViewVISIBLEViewGONE = viewModelIsSendingGetValue ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.messageText
                        ViewModelMessageText = viewModel.messageText;
                    }
                    updateLiveDataRegistration(2, ViewModelMessageText);
                    // A missing LiveData leaves the text null, and in the same way the list
                    // receives null cells when messageList is missing.
                    if (ViewModelMessageText != null) {
                        viewModelMessageTextJavaLangObjectNull = ViewModelMessageText.getValue();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.messageList
                        ViewModelMessageList = viewModel.messageList;
                    }
                    updateLiveDataRegistration(3, ViewModelMessageList);
                    if (ViewModelMessageList != null) {
                        viewModelMessageListGetValue = ViewModelMessageList.getValue();
                    }
            }
        }

        // This block runs only for 0x10 or 0x20 and never for a LiveData change, because
        // messageSender is read as a plain field and is not observed.
        if ((dirtyFlags & 0x30L) != 0) {
                this.root.setBackground(new ColorDrawable(viewModelMessageSenderNBackground));
                this.input.setBackground(new ColorDrawable(viewModelMessageSenderNInput));
                e.d.a.b.c.q.d.n(this.input, viewModelMessageSenderInputFont);
                w.b.k.o.p1(this.input, null, viewModelMessageSenderSentAreaWatcher, null, null);
                this.list.setBackground(new ColorDrawable(viewModelMessageSenderNBackground));
                this.list.setStyle(viewModelMessageSender);
                e.d.a.b.c.q.d.O(this.progress, viewModelMessageSenderNAccent);
                e.d.a.b.c.q.d.H(this.sendButton, viewModelMessageSenderOnClickAndroidViewViewOnClickListener);
                e.d.a.b.c.q.d.p(this.sendButton, viewModelMessageSenderActionType, viewModelMessageSenderNAccent);
                this.divider.setBackground(new ColorDrawable(viewModelMessageSenderDividerColor));
                this.spacer.setBackground(new ColorDrawable(viewModelMessageSenderNBackground));
        }
        if ((dirtyFlags & 0x34L) != 0) {
                w.b.k.o.o1(this.input, viewModelMessageTextJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x38L) != 0) {
                this.list.setCells(viewModelMessageListGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
                this.progress.setVisibility(viewModelIsSendingJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // View.setAlpha exists only from API 11, so on older builds the button keeps its
            // alpha.
            if (getBuildSdkInt() >= 11) {
                this.sendButton.setAlpha(viewModelSendStateAlpha);
            }
        }
    }

    /**
     * The press does something only when sendState holds exactly TRUE; FALSE or null does nothing.
     * The text sent comes from draftText, which MessageTextWatcher updates, not from the input
     * view, and after sendMessage a null event is emitted on getEvents().
     */
    public static class SendClickListener implements View.OnClickListener  {

        public ConversationViewModel viewModel;

        @Override
        public void onClick(View view) {
            // viewModel must already be set by a binding pass, and executeBindings assigns it only
            // when the bound view model is non-null.
            ConversationViewModel viewModel = this.viewModel;
            if (Boolean.TRUE.equals((Boolean) viewModel.sendState.getValue())) {
                String text = String.valueOf(viewModel.draftText);
                SendMessageCoroutineKt.sendMessage(viewModel, text);
                viewModel.getEvents().emit(null);
            }
        }

    }

    public static class MessageTextWatcher implements TextViewBindingAdapter.OnTextChanged  {

        public ConversationViewModel viewModel;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            ConversationViewModel viewModel = this.viewModel;
            // sending is only enabled for non-blank text
            if (a0.z.j.o(s)) {
                // In this branch draftText keeps its previous value. Only the other branch
                // replaces it with s, so a later press sends the last text that reached that
                // branch.
                e.d.a.b.c.q.d.i(viewModel.sendState, Boolean.FALSE);
            } else {
                e.d.a.b.c.q.d.i(viewModel.sendState, Boolean.TRUE);
                viewModel.draftText = s;
            }
        }

    }

}
