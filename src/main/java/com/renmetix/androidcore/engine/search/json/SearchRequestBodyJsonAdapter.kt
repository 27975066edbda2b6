/*
 * Reads and writes SearchRequestBody as a JSON object with sourcelist, taglist, q and rows.
 * fromJson accepts the keys in any order and rejects explicit nulls. It records in a bit mask
 * which defaulted fields were present, and the reflected default constructor fills the absent ones
 * from the class defaults. toJson always writes all four keys.
 */
package com.renmetix.androidcore.engine.search.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchRequestBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SearchRequestBody>() {
    /**
     * The index order here maps to the when branches and to mask bits 0, 1 and 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sourcelist",
            "taglist", "q", "rows")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "sourcelist")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "q")

    @Volatile
    private var constructorRef: Constructor<SearchRequestBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SearchRequestBody)"

    override fun fromJson(reader: JsonReader): SearchRequestBody {
        // These zeros reach the constructor only when the matching mask bit is still set, and then
        // the declared default replaces them.
        var sourcelist: Int? = 0
        var taglist: Int? = 0
        var q: String? = null
        var rows: Int? = 0
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    sourcelist = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sourcelist",
                            "sourcelist", reader)
                    // A set bit tells the constructor to apply the default value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    taglist = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("taglist",
                            "taglist", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // q has no default, so it clears no bit; bit 2 stays set and the constructor
                // ignores it.
                2 -> q = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("q",
                        "q", reader)
                // rows is the fourth parameter, so it uses bit 3 (0xfffffff7). Example: a body
                // with only q and rows leaves the mask at 0xfffffff7, so sourcelist and taglist
                // become 1 and rows keeps the parsed value.
                3 -> {
                    rows = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rows", "rows",
                            reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature lists the four fields, then the mask int and the marker. It must match the
        // synthetic constructor Kotlin emits for default arguments.
        val localConstructor: Constructor<SearchRequestBody> = this.constructorRef
                ?: SearchRequestBody::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        return localConstructor.newInstance(
                sourcelist,
                taglist,
                q ?: throw Util.missingProperty("q", "q", reader),
                rows,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sourcelist")
        intAdapter.toJson(writer, value_.sourcelist)
        writer.name("taglist")
        intAdapter.toJson(writer, value_.taglist)
        writer.name("q")
        stringAdapter.toJson(writer, value_.q)
        writer.name("rows")
        intAdapter.toJson(writer, value_.rows)
        writer.endObject()
    }
}
