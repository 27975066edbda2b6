/*
 * Iterable over a context's wrapper chain; includeSelf says whether the starting context is
 * yielded first.
 */
package app.observe;

import android.content.Context;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ContextHierarchy
  implements Iterable<Context>, KMappedMarker
{
  public final Context context;
  public final boolean includeSelf;
  
  public ContextHierarchy(Context context, boolean includeSelf)
  {
    this.context = context;
    this.includeSelf = includeSelf;
  }
  
  @Override
  public Iterator<Context> iterator()
  {
    // Each call starts a fresh ContextHierarchyIterator, so the chain can be walked more than
    // once.
    return (Iterator)new ContextHierarchyIterator(this);
  }
}
