/*
 * A paged variant of the binding adapter: a PagedListAdapter that diffs on the AsyncTask thread
 * pool, inflates the layout chosen by itemViewType and binds each item together with the one
 * before it. Items may be null placeholders while pages load, so a view type can be chosen for
 * null, and null items stay unbound. Holders are their binding's lifecycle owner between attach
 * and detach. Rebinds outside layout are re-posted as payloadMarker changes, and recycled holders
 * drop image loads and transition names.
 */
package app.observe

import android.os.AsyncTask
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.OnRebindCallback
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.android.CircularImageView

class ListBindingAdapter<I: Any, B: ViewDataBinding>(
    private val bindItem: (B, I, I?) -> Unit,
    private val itemViewType: (I?, Int) -> Int,
    diffCallback: DiffUtil.ItemCallback<I>) :
    PagedListAdapter<I, BindingViewHolder<B>>(
        AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            .build())
{
    /**
     * Held only while attached; the rebind callback reads it to decide whether to bind now or
     * re-post.
     */
    private var recyclerView: RecyclerView? = null

    companion object {
        // Payload that only asks the holder to execute its pending bindings
        val payloadMarker = Any()
    }

    override
    fun getItemViewType(position: Int): Int {
        // currentList is non-null here because the item count stays zero until a list is
        // submitted; the item handed over may be a null placeholder.
        return itemViewType(currentList!!.get(position), position)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<B>,
        position: Int,
        payloads: MutableList<Any>)
    {
        // Only an all-marker payload list skips a full bind; an empty list or any foreign payload
        // binds the item again.
        if (payloads.isNotEmpty() && payloads.all { it === payloadMarker }) {
            holder.binding.executePendingBindings()
        } else {
            bindHolder(holder, position)
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<B> {
        // viewType is used as the layout resource to inflate.
        val binding: B = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), viewType, parent, false)
        val rebindCallback = RebindCallback<B>()
        binding.addOnRebindCallback(rebindCallback)

        BindingViewHolder(binding).let {
            binding.lifecycleOwner = it
            return it
        }
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<B>) {
        // Marks STARTED on attach and DESTROYED on detach; the owner is restored here after being
        // cleared on detach.
        holder.lifecycleRegistry.markState(androidx.lifecycle.Lifecycle.State.STARTED)
        holder.binding.lifecycleOwner = holder
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<B>) {
        holder.lifecycleRegistry.markState(androidx.lifecycle.Lifecycle.State.DESTROYED)
        holder.binding.lifecycleOwner = null
    }

    override fun onViewRecycled(holder: BindingViewHolder<B>) {
        // Cancels the Glide load on each image view present, so a reused holder gets no late image
        // from its old item, and clears its transition name; layouts without these ids are
        // skipped.
        holder.itemView.findViewById<CircularImageView>(
            R.id.circularImageView)?.let {
            Glide.with(it.context).clear(it)
            it.transitionName = null
        }

        holder.itemView.findViewById<ImageView>(
            R.id.mediaItemView)?.let {
            Glide.with(it.context).clear(it)
            it.transitionName = null
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<B>, position: Int) = bindHolder(holder, position)

    fun bindHolder(holder: BindingViewHolder<B>, position: Int) {
        // A null placeholder is not bound and keeps what it last showed; a null predecessor
        // reaches bindItem as null, as at position 0.
        getItem(position)?.let { item ->
            bindItem(holder.binding, item, if (position > 0) getItem(position - 1) else null)
            holder.binding.executePendingBindings()
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    inner class RebindCallback<T : ViewDataBinding> : OnRebindCallback<T>() {
        override fun onPreBind(binding: T): Boolean {
            // True lets the rebind proceed, which happens only during layout; a detached adapter
            // cancels every rebind.
            return recyclerView?.isComputingLayout == true
        }

        override fun onCanceled(binding: T) {
            // Notifying during layout is not allowed, and without a RecyclerView there is no
            // position to look up.
            if (recyclerView == null || recyclerView!!.isComputingLayout) {
                return
            }
            val position = recyclerView!!.getChildAdapterPosition(binding.root)
            if (position != RecyclerView.NO_POSITION) {
                // The marker payload leads onBindViewHolder to execute only the pending bindings
                // for this row.
                notifyItemRangeChanged(position, 1, payloadMarker)
            }
        }
    }
}
