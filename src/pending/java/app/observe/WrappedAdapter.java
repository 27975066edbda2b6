package app.observe;

import android.view.ViewGroup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public abstract class WrappedAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public final RecyclerView.Adapter<RecyclerView.ViewHolder> original;
  
  public WrappedAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> original)
  {
    this.original = original;
  }
  
  @Override
  public int a()
  {
    return original.a();
  }
  
  @Override
  public long b(int position)
  {
    return original.b(position);
  }
  
  @Override
  public int c(int position)
  {
    return original.c(position);
  }
  
  @Override
  public void d(RecyclerView recyclerView)
  {
    original.d(recyclerView);
  }
  
  @Override
  public void e(RecyclerView.ViewHolder holder, int position, List<Object> payloads)
  {
    original.e(holder, position, payloads);
  }
  
  @Override
  public RecyclerView.ViewHolder f(ViewGroup parent, int viewType)
  {
    RecyclerView.ViewHolder holder = original.f(parent, viewType);
    Intrinsics.checkNotNullExpressionValue(holder, "original.onCreateViewHolder(parent, viewType)");
    return holder;
  }
  
  @Override
  public void g(RecyclerView recyclerView)
  {
    original.g(recyclerView);
  }
  
  @Override
  public boolean h(RecyclerView.ViewHolder holder)
  {
    return original.h(holder);
  }
  
  @Override
  public void i(RecyclerView.ViewHolder holder)
  {
    original.i(holder);
  }
  
  @Override
  public void j(RecyclerView.ViewHolder holder)
  {
    original.j(holder);
  }
  
  @Override
  public void k(RecyclerView.ViewHolder holder)
  {
    original.k(holder);
  }
  
  @Override
  public void l(RecyclerView.AdapterDataObserver observer)
  {
    original.l(observer);
  }
  
  @Override
  public void m(RecyclerView.AdapterDataObserver observer)
  {
    original.m(observer);
  }
  
  @Override
  public boolean equals(Object other)
  {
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
