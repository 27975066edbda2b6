/*
 * RecyclerView holder that keeps a data binding and serves as its own LifecycleOwner through a
 * registry it creates.
 */
package app.observe;

import androidx.databinding.ViewDataBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class BindingViewHolder<T extends ViewDataBinding>
  extends RecyclerView.ViewHolder
  implements androidx.lifecycle.LifecycleOwner
{
  public final T binding;
  public final androidx.lifecycle.LifecycleRegistry lifecycleRegistry;
  
  public BindingViewHolder(T binding)
  {
    super(binding.getRoot());
    this.binding = binding;
    // A new registry starts in the INITIALIZED state, and nothing here advances it, so observers
    // tied to this owner stay inactive until its state is moved on.
    lifecycleRegistry = new androidx.lifecycle.LifecycleRegistry(this);
  }
  
  @Override
  public androidx.lifecycle.Lifecycle getLifecycle()
  {
    return lifecycleRegistry;
  }
}
