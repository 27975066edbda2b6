/*
 * Converts between JSON and Profile using one Moshi String adapter for both "uid" and "content".
 * Reading accepts the keys in any order, lets a repeated key overwrite the earlier value, and
 * skips unknown keys. Writing always emits uid and then content.
 */
package com.renmetix.androidcore.engine.profiles.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProfileJsonAdapter(moshi: Moshi):JsonAdapter<Profile>() {

    private val options: JsonReader.Options = JsonReader.Options.of("uid", "content")

    private val stringAdapter:JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "uid")

    override fun toString():String = "GeneratedJsonAdapter(Profile)"

    override fun fromJson(reader:JsonReader):Profile {
        var uid:String? = null
        var content:String? = null

        reader.beginObject()
        while(reader.hasNext()) {
            // Index 0 is "uid" and 1 is "content"; any other name gives -1 and is skipped. An
            // explicit null for either field throws at once.
            when(reader.selectName(options)) {
                0 ->
                    uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
                1 ->
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws missingProperty naming that key. uid is checked first, so when both
        // keys are absent the error names uid.
        return Profile(uid = uid ?: throw Util.missingProperty("uid", "uid", reader), content = content ?: throw Util.missingProperty("content", "content", reader))
    }

    override fun toJson(writer:JsonWriter, value: Profile?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.endObject()
    }
}
