/*
 * DiffUtil item callback with the same logic as DiffCallbackAdapter, reading both checks from an
 * AdapterBuilder.
 */
package app.observe;

import androidx.recyclerview.widget.DiffUtil.ItemCallback;

public final class ItemDiffCallback
  extends ItemCallback
{
  public final AdapterBuilder config;
  
  public ItemDiffCallback(AdapterBuilder config)
  {
    this.config = config;
  }
  
  @Override
  public boolean areContentsTheSame(Object oldItem, Object newItem)
  {
    Boolean same = (Boolean)config.areContentsTheSame.invoke(oldItem, newItem);
    return same.booleanValue();
  }
  
  @Override
  public boolean areItemsTheSame(Object oldItem, Object newItem)
  {
    // An unset function or a null result throws NullPointerException here, so the builder's
    // functions must be set first.
    Boolean same = (Boolean)config.areItemsTheSame.invoke(oldItem, newItem);
    return same.booleanValue();
  }
}
