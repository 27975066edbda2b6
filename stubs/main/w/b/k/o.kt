// Holder w.b.k.o: a class the shrinker merged (in the slot of androidx.appcompat.app.o) from static helpers of AndroidX Room, data binding, lifecycle, core, paging and navigation; each member hands on to the real AndroidX function.
package w.b.k

import android.app.Activity
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.arch.core.util.Function
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.paging.Config
import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.toLiveData
import androidx.room.RoomDatabase
import androidx.room.util.CursorUtil
import androidx.room.withTransaction
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

object o {
    /** CursorUtil.getColumnIndexOrThrow */
    @JvmStatic fun k0(cursor: Cursor, name: String): Int = CursorUtil.getColumnIndexOrThrow(cursor, name)

    /** CursorUtil.getColumnIndex */
    @JvmStatic fun j0(cursor: Cursor, name: String): Int = CursorUtil.getColumnIndex(cursor, name)

    /** TextViewBindingAdapter.setText */
    @JvmStatic fun o1(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)

    /** TextViewBindingAdapter.setTextWatcher */
    @JvmStatic fun p1(view: TextView, before: TextViewBindingAdapter.BeforeTextChanged?, on: TextViewBindingAdapter.OnTextChanged?,
                      after: TextViewBindingAdapter.AfterTextChanged?, textAttrChanged: InverseBindingListener?) =
        TextViewBindingAdapter.setTextWatcher(view, before, on, after, textAttrChanged)

    /** ViewModel.viewModelScope */
    @JvmStatic fun F0(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /** RoomDatabase.withTransaction */
    @JvmStatic suspend fun <R> G1(database: RoomDatabase, block: suspend () -> R): R = database.withTransaction(block)

    /** Drawable.toBitmap$default: mask bits 1, 2, 4 default width, height and config. */
    @JvmStatic fun z1(drawable: Drawable, width: Int, height: Int, config: Bitmap.Config?, mask: Int): Bitmap =
        drawable.toBitmap(if (mask and 1 != 0) drawable.intrinsicWidth else width,
            if (mask and 2 != 0) drawable.intrinsicHeight else height, if (mask and 4 != 0) null else config)

    /** paging Config$default: mask bits 2, 4, 8, 16 default prefetchDistance, enablePlaceholders, initialLoadSizeHint, maxSize. */
    @JvmStatic fun a(pageSize: Int, prefetchDistance: Int, enablePlaceholders: Boolean, initialLoadSizeHint: Int, maxSize: Int,
                     mask: Int): PagedList.Config =
        Config(pageSize, if (mask and 2 != 0) pageSize else prefetchDistance, if (mask and 4 != 0) true else enablePlaceholders,
            if (mask and 8 != 0) pageSize * 3 else initialLoadSizeHint,
            if (mask and 16 != 0) Int.MAX_VALUE else maxSize)

    /** DataSource.Factory.toLiveData$default(config, ...): mask bits 2, 4, 8 default initialLoadKey, boundaryCallback, fetchExecutor. */
    @JvmStatic fun <K : Any, V : Any> C1(factory: DataSource.Factory<K, V>, config: PagedList.Config, initialLoadKey: K?,
                                        boundaryCallback: PagedList.BoundaryCallback<V>?, fetchExecutor: Executor?,
                                        mask: Int): LiveData<PagedList<V>> {
        val key = if (mask and 2 != 0) null else initialLoadKey
        val callback = if (mask and 4 != 0) null else boundaryCallback
        return if (mask and 8 != 0) factory.toLiveData(config, key, callback)
        else factory.toLiveData(config, key, callback, fetchExecutor!!)
    }

    /** DataSource.Factory.toLiveData$default(pageSize, ...): mask bits 2, 4, 8 default initialLoadKey, boundaryCallback, fetchExecutor. */
    @JvmStatic fun <K : Any, V : Any> B1(factory: DataSource.Factory<K, V>, pageSize: Int, initialLoadKey: K?,
                                        boundaryCallback: PagedList.BoundaryCallback<V>?, fetchExecutor: Executor?,
                                        mask: Int): LiveData<PagedList<V>> {
        val key = if (mask and 2 != 0) null else initialLoadKey
        val callback = if (mask and 4 != 0) null else boundaryCallback
        return if (mask and 8 != 0) factory.toLiveData(pageSize, key, callback)
        else factory.toLiveData(pageSize, key, callback, fetchExecutor!!)
    }

    /** liveData$default: mask bit 1 defaults the context, bit 2 the timeout. */
    @JvmStatic fun <T> O0(context: CoroutineContext?, timeoutInMs: Long, block: suspend LiveDataScope<T>.() -> Unit,
                          mask: Int): LiveData<T> {
        val ctx = if (mask and 1 != 0) EmptyCoroutineContext else context!!
        return if (mask and 2 != 0) liveData(ctx, block = block) else liveData(ctx, timeoutInMs, block)
    }

    /** Transformations.distinctUntilChanged */
    @JvmStatic fun <X> Y(source: LiveData<X>): LiveData<X> = source.distinctUntilChanged()

    /** Transformations.switchMap */
    @JvmStatic fun <X, Y> y1(source: LiveData<X>, switchMapFunction: Function<X, LiveData<Y>>): LiveData<Y> =
        source.switchMap { switchMapFunction.apply(it) }

    /** Navigation.findNavController(Activity, id) */
    @JvmStatic fun b0(activity: Activity, viewId: Int): NavController = Navigation.findNavController(activity, viewId)

    /** Navigation.findNavController(View) */
    @JvmStatic fun e0(view: View): NavController = Navigation.findNavController(view)
}
