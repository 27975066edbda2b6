package app.observe;

import androidx.databinding.ViewDataBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class AdapterBuilder<I, B extends ViewDataBinding>
{
  public Function2<? super I, ? super I, Boolean> areContentsTheSame;
  public Function2<? super I, ? super I, Boolean> areItemsTheSame;
  public Function3<? super B, ? super I, ? super I, Unit> bindAction;
  public Function2<? super I, ? super Integer, Integer> payloadFunction = (Function2)ZeroFunction.INSTANCE;
}
