/*
 * Turns a raw insert map into a typed insert. fromData reads the "type" key, resolves it through
 * InsertType and builds the matching subclass, or returns null for unknown types. Subclasses
 * supply buildItem and read their settings from the "params" map. An insert can be flattened to a
 * ParcelableInsert as JSON and rebuilt with fromParcelable against a root context.
 */
package app.insert

import android.util.Log
import app.article.detail.Context2
import app.article.detail.RootContext
import app.grid.CellItem
import app.insert.ad.AdInsert
import app.insert.articles.ParentLinkedInsert
import app.inserts.channel.ChannelInsertFactory
import app.inserts.channel.ChannelsInsertFactory
import app.inserts.eventheader.EventHeaderInsertFactory
import app.insert.image.PayloadInsert
import app.insert.plugin.EntityInsert
import app.insert.poll.PollInsert2
import app.insert.poll.SectionsInsert
import app.inserts.TextInsertProvider
import app.json.RawJsonUtils
import app.json.valueAs
import app.json.valueAt
import app.plugin.Plugin

/**
 * Wraps the insert's raw map with its context; every accessor below reads from data again on each
 * call, so nothing is cached.
 */
abstract class Insert(val data: Map<String, Any?>, @JvmField val context: Context2) {
    abstract fun buildItem(): CellItem?

    val params: Map<String, Any>?
        get() = data.valueAs<Map<String, Any>>("params")

    open val index: Int?
        get() = data.valueAt("index")?.asInt()

    open val title: String?
        get() = params?.valueAt("title")?.castTo(String::class.java)

    /**
     * Defaults to false; subtypes opt in by overriding.
     */
    open val isSupported: Boolean
        get() = false

    /**
     * Null when the context cannot be parcelled; otherwise data is written as JSON and paired with
     * the context's parcelable form.
     */
    val parcelable: ParcelableInsert?
        get() {
            val context = context.parcelable ?: return null
            return RawJsonUtils.toJson(data)
                .let { ParcelableInsert(it, context) }
        }

    companion object {
        /** The companion as Java callers name it (`Insert.factory.create(...)`). */
        @JvmField
        val factory = this

        /** The insert the data describes (see [fromData]). */
        fun create(data: Map<String, Any>, context: Context2): Insert? = fromData(data, context)

        /**
         * Any failure is logged and yields null instead of being thrown, including unparsable data
         * or a null root, which checkNotNull turns into an exception.
         */
        fun fromParcelable(parcelable: ParcelableInsert, root: RootContext?): Insert? = runCatching {
            val data = checkNotNull(
                RawJsonUtils.parse(parcelable.data)
            )
            val context = checkNotNull(root?.let { Context2.create(parcelable.context, it) })
            fromData(data, context)
        }
            .onFailure { Log.e("Insert", "Error creating insert from parcelable", it) }
            .getOrNull()

        /**
         * A missing "type" key and an unknown key both end in the null branch, which logs the key
         * (null when absent) and builds nothing.
         */
        fun fromData(data: Map<String, Any>, context: Context2): Insert? {
            val typeKey = data.valueAs<String>("type")
            val type = typeKey?.let { InsertType.fromKey(it) }
            return when (type) {
                InsertType.TEXT -> TextInsertProvider(data, context)
                InsertType.CHANNEL_TITLE -> ChannelInsertFactory(data, context)
                InsertType.ARTICLES -> ParentLinkedInsert(data, context)
                InsertType.SURVEY -> SectionsInsert(data, context)
                InsertType.POLL -> PollInsert2(data, context)
                // Both ad types share one class, which receives the resolved type to tell them
                // apart.
                InsertType.AD_PLUGIN, InsertType.AD_IMG -> AdInsert(data, context, type)
                // A plugin insert only exists when its "params" describe a valid plugin
                InsertType.PLUGIN -> Plugin
                    .fromData(data.valueAs<Map<String, Any>>("params") ?: return null, context.config)
                    ?.let { EntityInsert(it, data, context) }
                // Built only when a string is found under "params.image"; otherwise the insert is
                // null.
                InsertType.IMAGE -> data
                    .valueAs<String>("params.image")
                    ?.let {
                        PayloadInsert(
                            it,
                            data,
                            context
                        )
                    }
                InsertType.CHANNELS -> ChannelsInsertFactory(data, context)
                InsertType.EVENT_HEADER -> EventHeaderInsertFactory(data, context)
                null -> {
                    Log.e("Inserts", "Unsupported insert type: $typeKey")
                    null
                }
            }
        }

    }
}
