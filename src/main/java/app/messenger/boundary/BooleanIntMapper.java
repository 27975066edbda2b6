/*
 * Stateless Kotlin function object that maps a Boolean flag to one of two ints, shared through
 * INSTANCE.
 */
package app.messenger.boundary;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BooleanIntMapper
  extends Lambda<Integer>
  implements Function1<Boolean, Integer>
{
  public static final BooleanIntMapper INSTANCE = new BooleanIntMapper();
  
  public BooleanIntMapper()
  {
    super(1);
  }
  
  @Override
  public Integer invoke(Boolean flag)
  {
    int i;
    // Null counts as false here: only TRUE yields 13, and both false and null yield 8.
    if (Intrinsics.areEqual(flag, Boolean.TRUE)) {
      i = 13;
    } else {
      i = 8;
    }
    return i;
  }
}
