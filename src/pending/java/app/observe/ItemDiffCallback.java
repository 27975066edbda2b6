package app.observe;

import w.v.e.q.d;

public final class ItemDiffCallback
  extends d
{
  public final AdapterBuilder config;
  
  public ItemDiffCallback(AdapterBuilder config)
  {
    this.config = config;
  }
  
  @Override
  public boolean a(Object oldItem, Object newItem)
  {
    Boolean same = (Boolean)config.areContentsTheSame.invoke(oldItem, newItem);
    return same.booleanValue();
  }
  
  @Override
  public boolean b(Object oldItem, Object newItem)
  {
    Boolean same = (Boolean)config.areItemsTheSame.invoke(oldItem, newItem);
    return same.booleanValue();
  }
}
