/*
 * Converts LogoutRequestBody to and from a JSON object with the single key redirectUrl and passes
 * the string value to Moshi's String adapter.
 */
package com.renmetix.androidcore.authentication.internal.logout

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LogoutRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LogoutRequestBody>() {
  /**
   * A prebuilt name lookup: selectName returns 0 for redirectUrl and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("redirectUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "redirectUrl")

  override fun toString(): String = "GeneratedJsonAdapter(LogoutRequestBody)"

  override fun fromJson(reader: JsonReader): LogoutRequestBody {
    var redirectUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here fails at once rather than reaching the missing-property check below.
        0 -> redirectUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redirectUrl", "redirectUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key never appeared, as in {}, reading fails with a missing-property error.
    return LogoutRequestBody(
        redirectUrl = redirectUrl ?: throw Util.missingProperty("redirectUrl", "redirectUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LogoutRequestBody?) {
    // Null bodies must go through nullSafe(); this adapter writes only non-null values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("redirectUrl")
    stringAdapter.toJson(writer, value.redirectUrl)
    writer.endObject()
  }
}
