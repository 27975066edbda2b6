package app.observe;

import android.view.ViewGroup;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import w.v.e.g0;

public abstract class WrappedAdapter
  extends g0.e_2<g0.b0_2>
{
  public final g0.e_2<g0.b0_2> original;
  
  public WrappedAdapter(g0.e_2<g0.b0_2> original)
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
  public void d(g0 recyclerView)
  {
    original.d(recyclerView);
  }
  
  @Override
  public void e(g0.b0_2 holder, int position, List<Object> payloads)
  {
    original.e(holder, position, payloads);
  }
  
  @Override
  public g0.b0_2 f(ViewGroup parent, int viewType)
  {
    g0.b0_2 holder = original.f(parent, viewType);
    Intrinsics.checkNotNullExpressionValue(holder, "original.onCreateViewHolder(parent, viewType)");
    return holder;
  }
  
  @Override
  public void g(g0 recyclerView)
  {
    original.g(recyclerView);
  }
  
  @Override
  public boolean h(g0.b0_2 holder)
  {
    return original.h(holder);
  }
  
  @Override
  public void i(g0.b0_2 holder)
  {
    original.i(holder);
  }
  
  @Override
  public void j(g0.b0_2 holder)
  {
    original.j(holder);
  }
  
  @Override
  public void k(g0.b0_2 holder)
  {
    original.k(holder);
  }
  
  @Override
  public void l(g0.g observer)
  {
    original.l(observer);
  }
  
  @Override
  public void m(g0.g observer)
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
