/*
 * Adapts a one-argument item mapper to the two-argument (item, position) shape of
 * AdapterBuilder.payloadFunction, ignoring the position.
 */
package app.observe;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BindingAdapter
  extends Lambda
  implements Function2
{
  public final Function1 mapper;
  
  public BindingAdapter(Function1 mapper)
  {
    super(2);
    this.mapper = mapper;
  }
  
  @Override
  public Object invoke(Object item, Object position)
  {
    // The mapper must return a Number, or this cast throws ClassCastException.
    return ((Number)mapper.invoke(item)).intValue();
  }
}
