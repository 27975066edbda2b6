@file:JvmName("BindingAdapterFactory")

package app.observe

import androidx.databinding.ViewDataBinding

/**
 * Builds a list adapter from an [AdapterBuilder] set up by [config]: bind action, view type
 * (layout id) and the two diff checks.
 */
fun <I : Any, B : ViewDataBinding> createBindingAdapter(config: AdapterBuilder<I, B>.() -> Unit): DifferBindingAdapter<I, B> {
    val builder = AdapterBuilder<I, B>()
    builder.config()
    // The lambdas read the builder's actions on every call, not when the adapter is built, so they
    // use whatever config set.
    @Suppress("UNCHECKED_CAST")
    return DifferBindingAdapter(
        { binding, item, previous -> builder.bindAction.invoke(binding, item, previous) },
        { item, position -> builder.payloadFunction.invoke(item, position) },
        DiffCallbackAdapter(builder) as androidx.recyclerview.widget.DiffUtil.ItemCallback<I>
    )
}
