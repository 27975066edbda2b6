/*
 * Abstract binding for the fragment_master_detail layout, with no variables or view fields of its
 * own. inflate builds it with the default binding component, the given container and the
 * attachToRoot choice passed through unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmetix.albertschweitzer.R;

public abstract class MasterDetailBinding extends ViewDataBinding {

    public static MasterDetailBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return (MasterDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_master_detail, container, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public MasterDetailBinding(Object dataBindingComponent, View root, int localFieldCount) {
        super(dataBindingComponent, root, localFieldCount);
    }
}
