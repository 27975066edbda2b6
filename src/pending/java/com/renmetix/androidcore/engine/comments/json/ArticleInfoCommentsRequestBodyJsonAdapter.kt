package com.renmetix.androidcore.engine.comments.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ArticleInfoCommentsRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ArticleInfoCommentsRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.a("req")

  private val stringAdapter: JsonAdapter<String> = moshi.d(String::class.java, emptySet(), "req")

  override fun a(reader: JsonReader): ArticleInfoCommentsRequestBody {
    var req: String? = null
    reader.e()
    while (reader.o()) {
      when (reader.N(options)) {
        -1 -> {
          reader.P()
          reader.Q()
        }
        0 -> req = stringAdapter.a(reader) ?: throw Util.n("req", "req", reader)
      }
    }
    reader.h()
    return ArticleInfoCommentsRequestBody(
        req = req ?: throw Util.g("req", "req", reader)
    )
  }

  override fun f(writer: JsonWriter, value: ArticleInfoCommentsRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.w("req")
    stringAdapter.f(writer, value.req)
    writer.i()
  }

  override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("ArticleInfoCommentsRequestBody").append(')')
    }
}
