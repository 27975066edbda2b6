/*
 * Builds the default empty-state image resource each time it is invoked; ContentLayout wraps the
 * single stateless INSTANCE in a Lazy.
 */
package app.empty;

import app.theme.LocalImageResource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyImageSupplier
  extends Lambda<LocalImageResource>
  implements Function0<LocalImageResource>
{
  public static final EmptyImageSupplier INSTANCE = new EmptyImageSupplier();
  
  public EmptyImageSupplier()
  {
    super(0);
  }
  
  @Override
  public final LocalImageResource invoke()
  {
    return new LocalImageResource("empty_channel.png", null, 2, null);
  }
}
