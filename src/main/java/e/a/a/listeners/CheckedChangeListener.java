/*
 * Relays a compound button's checked state to the consent manager held by a toggle item binding.
 * The owner is passed in as a ToggleItemHandler but is cast to ToggleItemBinding, so it must
 * actually be one.
 */
package e.a.a.listeners;

import android.widget.CompoundButton;

import app.article.ConsentManager;
import app.ui.binding.ToggleItemBinding;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ToggleItemHandler owner;
    public final int position;

    /**
     * Has no methods; it only types the owner reference.
     */
    public interface ToggleItemHandler {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ToggleItemBinding toggleItemBinding = (ToggleItemBinding) this.owner;
        ConsentManager consentManagerValue = toggleItemBinding.viewModel;
        // With no view model bound yet, the toggle change is ignored.
        boolean flag = consentManagerValue != null;
        if (flag) {
            consentManagerValue.setConsent(isChecked);
        }
    }

    public CheckedChangeListener(ToggleItemHandler toggleItemHandler, int i) {
        this.owner = toggleItemHandler;
        this.position = i;
    }
}
