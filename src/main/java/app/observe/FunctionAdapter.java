/*
 * Adapts a Kotlin Function1 to the androidx arch Function interface; apply forwards its argument
 * to the wrapped function and returns that function's result.
 */
package app.observe;

import androidx.arch.core.util.Function;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter<T, U> implements Function<T, U> {
  public final Function1<? super T, ? extends U> function;

  @Override
  public final U apply(T t) {
    return function.invoke(t);
  }

  public FunctionAdapter(Function1<? super T, ? extends U> function) {
    this.function = function;
  }
}
