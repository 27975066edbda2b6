/*
 * Holds a list adapter's callbacks: two diff checks, a binder and a per-item int function, all set
 * by Java configurators.
 */
package app.observe;

import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AdapterBuilder<I, B extends ViewDataBinding>
{
  /**
   * Both equality functions start as null. DiffCallbackAdapter and ItemDiffCallback invoke them
   * directly, so they must be set before any diff runs.
   */
  public Function2<? super I, ? super I, Boolean> areContentsTheSame;
  public Function2<? super I, ? super I, Boolean> areItemsTheSame;
  public Function3<? super B, ? super I, ? super I, Unit> bindAction;
  /**
   * Defaults to ZeroFunction, so every item yields 0 until setBindingAdapter replaces it.
   */
  public Function2<? super I, ? super Integer, Integer> payloadFunction = (Function2)ZeroFunction.INSTANCE;

  /** Setters under the names the Java configurators use. */
  public void setBinder(Function3 binder)
  {
    bindAction = binder;
  }

  public void setBindingAdapter(Function2 viewType)
  {
    payloadFunction = viewType;
  }

  public void setFirstOrder(Function2 sameItem)
  {
    areItemsTheSame = sameItem;
  }

  public void setSecondOrder(Function2 sameContents)
  {
    areContentsTheSame = sameContents;
  }
}
