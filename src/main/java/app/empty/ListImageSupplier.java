/*
 * Supplies the empty-list image for ListLayout, which wraps the single stateless INSTANCE in a
 * Lazy so the resource is built once per layout.
 */
package app.empty;

import app.theme.LocalImageResource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListImageSupplier
  extends Lambda<LocalImageResource>
  implements Function0<LocalImageResource>
{
  public static final ListImageSupplier INSTANCE = new ListImageSupplier();
  
  public ListImageSupplier()
  {
    super(0);
  }
  
  @Override
  public final LocalImageResource invoke()
  {
    return new LocalImageResource("empty_channel.png", null, 2, null);
  }
}
