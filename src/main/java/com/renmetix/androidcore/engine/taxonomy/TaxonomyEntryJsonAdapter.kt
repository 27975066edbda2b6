/*
 * Reads and writes a TaxonomyEntry as a JSON object with the keys label, tag and tagtype, all
 * three required strings. fromJson matches each key by its index in options, reads its value with
 * the one shared String adapter and skips unknown keys. A null value throws as soon as it is read,
 * and a missing key throws when the entry is built. toJson writes the three keys in the same
 * order.
 */
package com.renmetix.androidcore.engine.taxonomy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxonomyEntryJsonAdapter(moshi: Moshi):
    JsonAdapter<TaxonomyEntry>()
{
    /**
     * Branch numbers in fromJson follow this order: 0 for label, 1 for tag, 2 for tagtype.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("label", "tag", "tagtype")

    /**
     * One non-null String adapter serves all three fields; it can still return null for a JSON
     * null, which fromJson rejects.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "label")

    override fun toString(): String {
        return "GeneratedJsonAdapter(TaxonomyEntry)"
    }

    override fun fromJson(reader: JsonReader): TaxonomyEntry? {
        var label: String? = null
        var tag: String? = null
        var tagType: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                1 -> tag = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tag", "tag", reader)
                // Errors name both the property and the JSON key, so {"tagtype":null} fails citing
                // tagType and tagtype.
                2 -> tagType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagType", "tagtype", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so an object holding only label reports tag as missing,
        // not tagType.
        return TaxonomyEntry(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            tag = tag ?: throw Util.missingProperty("tag", "tag", reader),
            tagType = tagType ?: throw Util.missingProperty("tagType", "tagtype", reader)
        )
    }

    /**
     * Throws on a null entry; callers that may write null need nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: TaxonomyEntry?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value?.label)
        writer.name("tag")
        stringAdapter.toJson(writer, value?.tag)
        writer.name("tagtype")
        stringAdapter.toJson(writer, value?.tagType)
        writer.endObject()
    }
}
