/*
 * Converts SourceJson to and from a JSON object. fromJson reads keys in any order into locals and
 * clears one bit of mask0 for each defaulted parameter found. It then calls the cached synthetic
 * defaults constructor, which substitutes the defaults for keys that never appeared. Only id is
 * required; the text fields may be absent or null, sort may be absent but not null, and unknown
 * keys are skipped. toJson writes all seven keys in a fixed order.
 */
package com.renmetix.androidcore.engine.conf.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SourceJsonJsonAdapter(moshi: Moshi) : JsonAdapter<SourceJson>() {
    /**
     * The position of each name is the index that selectName returns, so it must agree with the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "name", "kind",
            "srckind", "srctype", "sort")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "label")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "sort")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SourceJson").append(')')
    }

    override fun fromJson(reader: JsonReader): SourceJson {
        var id: Long? = null
        var label: String? = null
        var name: String? = null
        var kind: String? = null
        var srcKind: String? = null
        var srcType: String? = null
        // Starting at 0 has no effect on the result, because an absent sort leaves bit 6 set and
        // the constructor's own default of 0 is used.
        var sort: Int? = 0
        // Each cleared bit marks a defaulted parameter that was read from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    // label is parameter 1, so bit 1 (value 2) is cleared.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    kind = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    srcKind = nullableStringAdapter.fromJson(reader)
                    // srckind is parameter 4, so bit 4 (value 0x10) is cleared; kind and srctype
                    // follow the same pattern with bits 3 and 5.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    srcType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // Unlike the string fields, a JSON null for sort throws instead of being
                    // accepted.
                    sort = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sort", "sort",
                            reader)
                    // For example, {"id":5,"sort":3} clears only bit 6 and gives mask0 =
                    // 0xffffffbf, so label through srctype default to null and sort is 3.
                    mask0 = mask0 and 0xffffffbf.toInt()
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
        val constructorRef = this.constructorRef ?: SourceJson::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // id is the only property that is checked for absence, and the trailing null fills the
        // marker slot.
        return constructorRef.newInstance(id ?: throw Util.missingProperty("id", "id", reader), label, name, kind, srcKind, srcType, sort, mask0, null)
    }

    /**
     * Volatile publishes the cached constructor across threads; a race on first use only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SourceJson>? = null

    override fun toJson(writer: JsonWriter, value: SourceJson?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("kind")
        nullableStringAdapter.toJson(writer, value.kind)
        writer.name("srckind")
        nullableStringAdapter.toJson(writer, value.srckind)
        writer.name("srctype")
        nullableStringAdapter.toJson(writer, value.srctype)
        writer.name("sort")
        // sort is always written, even when it still holds the default of 0.
        intAdapter.toJson(writer, value.sort)
        writer.endObject()
    }
}
