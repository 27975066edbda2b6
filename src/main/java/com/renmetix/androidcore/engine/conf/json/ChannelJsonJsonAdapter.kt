/*
 * Converts ChannelJson to and from a JSON object. fromJson reads keys in any order into locals and
 * records in mask0 which defaulted parameters appeared. It then builds the object through the
 * Kotlin synthetic defaults constructor, which is looked up by reflection on first use and cached
 * in constructorRef. id and sort must be present and non-null; other keys may be absent or null,
 * and unknown keys are skipped. toJson writes all eight keys in a fixed order.
 */
package com.renmetix.androidcore.engine.conf.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelJsonJsonAdapter(moshi: Moshi) : JsonAdapter<ChannelJson>() {
    /**
     * Each name's position is the index that selectName returns, so the when branches in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sort", "name", "label",
            "channeltype", "channelinfo", "sources", "variationLanguage")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "sort")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "name")
    /**
     * The nested List<Map<String, Any>> type is built at runtime because a Class literal cannot
     * carry type arguments.
     */
    private val nullableListOfMapOfStringAnyAdapter: JsonAdapter<List<Map<String, Any>>?> =
            moshi.adapter<List<Map<String, Any>>?>(Types.newParameterizedType(List::class.java,
                    Types.newParameterizedType(Map::class.java, String::class.java,
                            Any::class.java)),
                    emptySet(), "sources")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ChannelJson").append(')')
    }

    override fun fromJson(reader: JsonReader): ChannelJson {
        var id: Long? = null
        var sort: Int? = null
        var name: String? = null
        var label: String? = null
        var channelType: String? = null
        var channelInfo: String? = null
        var sources: List<Map<String, Any>>? = null
        var variationLanguage: String? = null
        // Each cleared bit marks a defaulted parameter that was read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for id fails at once, while an absent id fails only after the whole
                // object has been read.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort",
                        reader)
                // name has no default value, so an absent key simply passes null to the
                // constructor.
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    // label is parameter 3, so bit 3 (value 8) is cleared, and even a JSON null
                    // then overrides the default.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> channelType = nullableStringAdapter.fromJson(reader)
                5 -> channelInfo = nullableStringAdapter.fromJson(reader)
                6 -> {
                    sources = nullableListOfMapOfStringAnyAdapter.fromJson(reader)
                    // sources is parameter 6, so this clears bit 6 (value 0x40).
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    variationLanguage = nullableStringAdapter.fromJson(reader)
                    // variationLanguage is parameter 7, so this clears bit 7 (value 0x80). For
                    // example, JSON with only id, sort and sources ends with mask0 = 0xffffffbf,
                    // so label and variationLanguage take their defaults.
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        val constructorRef = this.constructorRef ?: ChannelJson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The trailing null fills the marker slot, and the absence checks for id and sort run here
        // so that the error carries the reader's path.
        return constructorRef.newInstance(id ?: throw Util.missingProperty("id", "id", reader), sort ?: throw Util.missingProperty("sort", "sort", reader), name, label, channelType, channelInfo, sources, variationLanguage, mask0, null)
    }

    /**
     * Volatile makes a constructor stored by one thread visible to the others. Threads that race
     * on the first call may each look it up, but they store equivalent references.
     */
    @Volatile
    private var constructorRef: Constructor<ChannelJson>? = null

    override fun toJson(writer: JsonWriter, value: ChannelJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including the ones whose values are null.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("sort")
        intAdapter.toJson(writer, value.sort)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("channeltype")
        nullableStringAdapter.toJson(writer, value.channeltype)
        writer.name("channelinfo")
        nullableStringAdapter.toJson(writer, value.channelinfo)
        writer.name("sources")
        nullableListOfMapOfStringAnyAdapter.toJson(writer, value.sources)
        writer.name("variationLanguage")
        nullableStringAdapter.toJson(writer, value.variationLanguage)
        writer.endObject()
    }
}
