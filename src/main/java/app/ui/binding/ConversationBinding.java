/*
 * Abstract data binding for the conversation screen: it holds the views of fragment_conversation
 * (input field, reversed paged list, progress bar, send button, divider, spacer) and the
 * ConversationViewModel they show, and leaves setting that model to a subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.conversation.paging.ConversationViewModel;

import com.renmetix.albertschweitzer.R;
import com.renmetix.androidcore.grid.ReversePagedRowsView;

public abstract class ConversationBinding extends ViewDataBinding
{
    public final View divider;
    public final EditText input;
    public final ReversePagedRowsView list;
    public final ConstraintLayout root;
    public final ImageView sendButton;
    public final View spacer;
    public final ProgressBar progress;

    public ConversationViewModel viewModel;

    public ConversationBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout root1, EditText input, ReversePagedRowsView list, ConstraintLayout layout, ProgressBar progress, ImageView sendButton, View divider, View spacer) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.input = input;
        this.list = list;
        this.progress = progress;
        this.sendButton = sendButton;
        this.divider = divider;
        this.spacer = spacer;
    }

    public abstract void setViewModel(ConversationViewModel viewModel);

    /**
     * Inflates fragment_conversation with the default binding component and casts the result to
     * this type; attachToParent decides whether the inflated root is added to parent, as with
     * LayoutInflater.
     */
    public static ConversationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (ConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_conversation, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
