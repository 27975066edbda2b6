/*
 * Declares the binding for a consent toggle row: a SwitchCompat, its label, and the root view kept
 * as container. Subclasses implement setViewModel and setStyle. Every other setter here only
 * forwards to one of those two, so a ConsentManager or a CardStyle reaches the same binding
 * whichever setter name the caller uses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.article.ConsentManager;
import app.theme.CardStyle;

public abstract class SwitchBinding extends ViewDataBinding {
    public CardStyle listener;
    public ConsentManager viewModel;
    public final SwitchCompat switchView;
    public final TextView labelView;

    public SwitchBinding(Object bindingComponent, View root, int localFieldCount, SwitchCompat switchView, TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.switchView = switchView;
        this.labelView = labelView;
        // container is the root view itself, not a child of it, so acting on it acts on the whole
        // inflated row.
        this.container = root;
    }

    /**
     * setListener, setSettings and setCardStyle all pass straight to setStyle.
     */
    public void setListener(CardStyle listener) {
        setStyle(listener);
    }

    public abstract void setViewModel(ConsentManager viewModel);

    /** The whole consent row, shown only where the article asks for consent. */
    public final View container;

    public abstract void setStyle(CardStyle style);

    /**
     * setToggleItem passes straight to setViewModel, as setArticleRequest does.
     */
    public void setToggleItem(ConsentManager toggleItem) {
        setViewModel(toggleItem);
    }

    public void setSettings(CardStyle settings) {
        setStyle(settings);
    }

    /** The wizard article step's names for the consent row's model and style. */
    public void setArticleRequest(ConsentManager articleRequest) {
        setViewModel(articleRequest);
    }

    public void setCardStyle(CardStyle cardStyle) {
        setStyle(cardStyle);
    }
}
