/*
 * Stateless two-argument function that returns 0 for any item and position; AdapterBuilder uses
 * INSTANCE as its default payloadFunction.
 */
package app.observe;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ZeroFunction
  extends Lambda
  implements Function2
{
  public static final ZeroFunction INSTANCE = new ZeroFunction();
  
  public ZeroFunction()
  {
    super(2);
  }
  
  @Override
  public Object invoke(Object item, Object position)
  {
    return 0;
  }
}
