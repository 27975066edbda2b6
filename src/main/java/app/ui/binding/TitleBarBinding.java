/*
 * Abstract binding for a title bar with an action text, a title and a subtitle layout, shown for a
 * MessageCellItem with a MessageTheme state, and embedding a DualSectionBaseBinding as its
 * content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.messenger.boundary.MessageCellItem;
import app.messenger.boundary.MessageTheme;

public abstract class TitleBarBinding extends ViewDataBinding
{
    public final TextView action;

    public final TextView title;

    public MessageCellItem viewModel;

    public MessageTheme state;
    public final DualSectionBaseBinding content;
    public final ConstraintLayout subtitle;

    public TitleBarBinding(Object bindingComponent, View root, int localFieldCount, TextView action, DualSectionBaseBinding content, ConstraintLayout subtitle, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.action = action;
        this.content = content;
        // A non-null content binding is registered as contained, so the library executes its
        // pending bindings together with this one.
        if (content != null) {
            setContainedBinding(content);
        }
        this.subtitle = subtitle;
        this.title = title;
    }
}
