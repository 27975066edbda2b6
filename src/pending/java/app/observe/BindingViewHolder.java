package app.observe;

import androidx.databinding.ViewDataBinding;

import w.v.e.g0;

public final class BindingViewHolder<T extends ViewDataBinding>
  extends g0.b0_2
  implements w.r.u
{
  public final T binding;
  public final w.r.w_2 lifecycleRegistry;
  
  public BindingViewHolder(T binding)
  {
    super(binding.j_2);
    this.binding = binding;
    lifecycleRegistry = new w.r.w_2(this);
  }
  
  @Override
  public w.r.p a()
  {
    return lifecycleRegistry;
  }
}
