/*
 * Binds a PluginWebView to a PluginInsert: the plugin's result LiveData supplies the params, and
 * its source and loader values supply the chrome and page clients. Bits are 0x1 for a params
 * change, 0x2 for a new plugin and 0x8 for invalidateAll; executeBindings reapplies params on any
 * of them but replaces the clients only on 0x2 or 0x8.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.renmetix.androidcore.engine.plugin.PluginWebView;

import app.insert.plugin.PluginInsert;
import app.plugin.InlinePluginParams;
import app.plugin.PluginChromeClient;
import app.plugin.PluginWebViewClient;
import app.theme.CardStyle;
import androidx.databinding.DataBindingComponent;

/**
 * Plugin web view with params
 */
public class PluginWebViewBinding extends ViewModelBaseBinding2 {

    /**
     * Pending bits, replaced by 0x8 in the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1;

    public final PluginWebView webView;

    public PluginWebViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private PluginWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);

        this.webView= (PluginWebView) bindings[0];
        this.webView.setTag(null);
        // Tags root with this binding so the binding can be found again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();

    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PluginChromeClient chromeClient = null;
        PluginInsert plugin = this.plugin;
        LiveData<InlinePluginParams> iPar = null;
        InlinePluginParams params = null;
        PluginWebViewClient webViewClient = null;
        long pluginFlags = dirtyFlags & 0xbL;

        if (pluginFlags != 0) {


            // Client values are read once from the plugin and are not observed, so later changes
            // to them show only after a new plugin is set or the binding is invalidated.
            if ((dirtyFlags & 0xaL) != 0 && plugin != null) {
                chromeClient = (PluginChromeClient) plugin.source.getValue();
                webViewClient = (PluginWebViewClient) plugin.loader.getValue();
            }

            if(plugin != null) {
                iPar = plugin.result;
            }
            // Observing the result in slot 0 makes a new value set 0x1, which reapplies only the
            // params; a null plugin clears the slot and sends null params.
            updateLiveDataRegistration(0, iPar);

            if (iPar != null) {
                params = iPar.getValue();
            }
        }

        if (pluginFlags != 0) {
            webView.setParams(params);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(webViewClient);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int field, Object object) {
        // Id 1 stores the plugin and sets 0x2; id 6 accepts a CardStyle, stores nothing, sets no
        // bit and still returns true; other ids return false.
        boolean variableSet = true;
        if (1 == field) {


            this.plugin = (PluginInsert) object;
            synchronized (this) {
                mDirtyFlags |= 0X2L;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (6 == field) {


            CardStyle value = (CardStyle) object;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0X8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0 : {
                return onChangeParams((LiveData) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeParams(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0X1L;
            }
            return true;
        }
        return false;
    }
}
