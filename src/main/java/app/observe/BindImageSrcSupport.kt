package app.observe

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.LruCache
import kotlinx.coroutines.CoroutineDispatcher

/** Decoded images by file name, shared with the other image loaders. */
internal val cache: LruCache<String, BitmapDrawable> get() = BitmapLoader.bitmapCache

/** The background dispatcher that decodes images. */
@Suppress("UNCHECKED_CAST")
internal val dispatcher: Lazy<CoroutineDispatcher> get() = CoroutineScopes.dispatcher as Lazy<CoroutineDispatcher>

/** Tints [drawable] with [placeholderRes] when one is given (BitmapLoader's applyTintColor). */
internal fun apply(drawable: Drawable, placeholderRes: Int?): Drawable = BitmapLoader.applyTint(drawable, placeholderRes)
