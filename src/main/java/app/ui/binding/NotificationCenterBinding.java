/*
 * Abstract binding for the notification center fragment with no view fields; inflate creates it
 * from fragment_notification_center using the default binding component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renmetix.albertschweitzer.R;

public abstract class NotificationCenterBinding extends ViewDataBinding
{

    public NotificationCenterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * attachToParent decides whether the inflated view is added to parent, as with
     * LayoutInflater.inflate.
     */
    public static NotificationCenterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (NotificationCenterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_notification_center, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
