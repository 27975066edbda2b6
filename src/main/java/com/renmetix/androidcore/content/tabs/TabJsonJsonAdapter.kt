/*
 * Reads and writes TabJson as a JSON object with six named keys. Each field gets a Moshi adapter
 * for its type. fromJson collects values in any key order and then builds the object. toJson
 * always writes all six keys, including null ones.
 */
package com.renmetix.androidcore.content.tabs

import app.badge.TabType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TabJsonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TabJson>() {
    /**
     * The order of these names sets the indices that selectName returns in fromJson, so both must
     * stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "type", "icon", "selectedIcon", "iconSize", "params")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val tabTypeAdapter: JsonAdapter<TabType> = moshi.adapter(TabType::class.java, emptySet(), "type")
    /**
     * The boxed Integer class lets iconSize carry a JSON null instead of requiring a primitive.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "iconSize")
    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "params" )

    override fun fromJson(reader: JsonReader): TabJson {
        var title: String? = null
        var type: TabType? = null
        var icon: String? = null
        var selectedIcon: String? = null
        var iconSize: Int? = null
        var params: Map<String, Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Each key overwrites the earlier value. For example, with "icon":"a" followed later
            // by "icon":"b", icon ends as "b".
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> {
                    type = tabTypeAdapter.fromJson(reader)
                    // An explicit JSON null for type fails here. A type key that is absent fails
                    // later, at construction.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                2 -> icon = nullableStringAdapter.fromJson(reader)
                3 -> selectedIcon = nullableStringAdapter.fromJson(reader)
                4 -> iconSize = nullableIntAdapter.fromJson(reader)
                5 -> params = nullableMapOfStringAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Nullable fields that are absent stay null, but an absent type throws a missing-property
        // error.
        return TabJson(
            title = title,
            type = type ?: throw Util.missingProperty("type", "type", reader),
            icon = icon,
            selectedIcon = selectedIcon,
            iconSize = iconSize,
            params = params
        )
    }

    override fun toJson(writer: JsonWriter, value: TabJson?) {
        // A null value is rejected here. Writing nullable TabJson values requires the nullSafe
        // wrapper.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("type")
        tabTypeAdapter.toJson(writer, value.type)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("selectedIcon")
        nullableStringAdapter.toJson(writer, value.selectedIcon)
        writer.name("iconSize")
        nullableIntAdapter.toJson(writer, value.iconSize)
        writer.name("params")
        nullableMapOfStringAnyAdapter.toJson(writer, value.params)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TabJson)"
}
