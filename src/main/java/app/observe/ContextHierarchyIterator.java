/*
 * Iterator behind ContextHierarchy. It holds the next context in current and, on each next call,
 * moves to that context's base context, stopping after the first context that is not a
 * ContextWrapper.
 */
package app.observe;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

/** Walks from a context through the base contexts of its wrappers. */
public final class ContextHierarchyIterator
  implements Iterator, KMappedMarker
{
  public Context current;
  public final ContextHierarchy hierarchy;
  
  public ContextHierarchyIterator(ContextHierarchy hierarchy)
  {
    this.hierarchy = hierarchy;
    Context start = null;
    if (this.hierarchy.includeSelf) {
      start = this.hierarchy.context;
    } else if ((this.hierarchy.context instanceof ContextWrapper)) {
      start = ((ContextWrapper)this.hierarchy.context).getBaseContext();
    }
    current = start;
  }
  
  @Override
  public boolean hasNext()
  {
    boolean bool;
    if (current != null) {
      bool = true;
    } else {
      bool = false;
    }
    return bool;
  }
  
  @Override
  public Object next()
  {
    Context context = current;
    ContextWrapper wrapper = null;
    if ((current instanceof ContextWrapper)) {
      wrapper = (ContextWrapper)current;
    }
    // The iterator advances before returning, so a wrapper W over a plain context C yields W, then
    // C, and then hasNext is false.
    current = wrapper != null ? wrapper.getBaseContext() : null;
    // Calling next past the end throws NullPointerException, not NoSuchElementException.
    if (context == null) {
      throw new NullPointerException();
    }
    return context;
  }
  
  @Override
  public void remove()
  {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
