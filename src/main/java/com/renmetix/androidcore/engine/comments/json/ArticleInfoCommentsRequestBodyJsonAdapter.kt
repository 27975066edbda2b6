/*
 * Converts ArticleInfoCommentsRequestBody to and from a JSON object with a single "req" key, and
 * hands the string value to an adapter obtained from Moshi. Reading matches key names against a
 * prebuilt options table and skips unknown keys with their values. Writing always emits req.
 */
package com.renmetix.androidcore.engine.comments.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ArticleInfoCommentsRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleInfoCommentsRequestBody>() {
  /**
   * selectName returns index 0 for "req" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("req")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "req")

  override fun fromJson(reader: JsonReader): ArticleInfoCommentsRequestBody {
    var req: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A present but null req fails here, while an absent req fails when the object is built
        // below.
        0 -> req = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("req", "req", reader)
      }
    }
    reader.endObject()
    return ArticleInfoCommentsRequestBody(
        req = req ?: throw Util.missingProperty("req", "req", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ArticleInfoCommentsRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("req")
    stringAdapter.toJson(writer, value.req)
    writer.endObject()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("ArticleInfoCommentsRequestBody").append(')')
    }
}
