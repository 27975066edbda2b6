/*
 * Configures Glide for the whole app: a 120 MB internal disk cache, ARGB_8888 decoding by default,
 * a stream loader for Uri models and a loader factory for GlideUrl models built from the app
 * component's settings.
 */
package com.renmetix.androidcore.engine.images

import android.content.Context
import android.net.Uri
import app.core.appComponent
import app.image.glide.ProxyModelLoaderFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import java.io.InputStream

class CoreGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // 1024 * 1024 * 120 = 125,829,120 bytes, stored in the app's internal cache directory.
        val diskCacheSizeBytes = 1024 * 1024 * 120 // 120 MB
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, diskCacheSizeBytes.toLong()))

        builder.setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val injector = context.appComponent()
        registry.append(Uri::class.java, InputStream::class.java, UriLoader.StreamFactory(context.contentResolver))
        // prepend puts this factory ahead of Glide's built-in GlideUrl loaders, so it is tried
        // first; append above puts the Uri loader after the existing ones.
        registry.prepend(GlideUrl::class.java, InputStream::class.java, ProxyModelLoaderFactory(injector.settings))
    }

}
