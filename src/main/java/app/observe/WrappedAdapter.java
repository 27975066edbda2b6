/*
 * Base for RecyclerView adapters that wrap another adapter. Every call overridden here is
 * forwarded to the wrapped one, so a subclass overrides only what it changes. The wrapper keeps no
 * data of its own: counts, ids, view types, holders and observers all belong to the wrapped
 * adapter.
 */
package app.observe;

import android.view.ViewGroup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public abstract class WrappedAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  /**
   * The adapter every call goes to; subclasses reach it through this field.
   */
  public final RecyclerView.Adapter<RecyclerView.ViewHolder> original;
  
  public WrappedAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> original)
  {
    this.original = original;
  }
  
  @Override
  public int getItemCount()
  {
    return original.getItemCount();
  }
  
  @Override
  public long getItemId(int position)
  {
    return original.getItemId(position);
  }
  
  @Override
  public int getItemViewType(int position)
  {
    return original.getItemViewType(position);
  }
  
  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView)
  {
    original.onAttachedToRecyclerView(recyclerView);
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // The two bind overloads forward separately, so a payload bind reaches the wrapped adapter's
    // payload version, not the plain one.
    original.onBindViewHolder(holder, position);
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads)
  {
    original.onBindViewHolder(holder, position, payloads);
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    RecyclerView.ViewHolder holder = original.onCreateViewHolder(parent, viewType);
    // A null holder from the wrapped adapter throws NullPointerException here rather than deeper
    // inside RecyclerView.
    Intrinsics.checkNotNullExpressionValue(holder, "original.onCreateViewHolder(parent, viewType)");
    return holder;
  }
  
  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView)
  {
    original.onDetachedFromRecyclerView(recyclerView);
  }
  
  @Override
  public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder)
  {
    return original.onFailedToRecycleView(holder);
  }
  
  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder)
  {
    original.onViewAttachedToWindow(holder);
  }
  
  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder)
  {
    original.onViewDetachedFromWindow(holder);
  }
  
  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder)
  {
    original.onViewRecycled(holder);
  }
  
  @Override
  public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer)
  {
    // Observers are registered on the wrapped adapter, so its change notifications reach the
    // RecyclerView that holds the wrapper.
    original.registerAdapterDataObserver(observer);
  }
  
  @Override
  public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer)
  {
    original.unregisterAdapterDataObserver(observer);
  }
  
  @Override
  public boolean equals(Object other)
  {
    // Equality and hash defer to the wrapped adapter, with the other object passed to its equals.
    return Intrinsics.areEqual(original, other);
  }
  
  @Override
  public int hashCode()
  {
    return original.hashCode();
  }
  
  @Override
  public String toString()
  {
    return original.toString();
  }
}
