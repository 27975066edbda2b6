/*
 * Reads and writes ReporterPostArticle as JSON with Moshi while honouring the data class's Kotlin
 * defaults. fromJson collects each field into a local and records in a bitmask which defaulted
 * fields the JSON supplied. It then calls Kotlin's default-argument constructor through
 * reflection, so any field that was not supplied takes its declared default. toJson writes all six
 * fields in declaration order.
 */
package com.renmetix.androidcore.engine.reporter.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReporterPostArticleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReporterPostArticle>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "content",
      "contentType", "author", "meta", "media")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * This non-null String adapter serves contentType and author. A JSON null for either is rejected
   * in fromJson rather than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "contentType")

  /**
   * Holds the reflective constructor, cached after the first fromJson call. Volatile makes the
   * stored reference visible to other threads that read it.
   */
  @Volatile
  private var constructorRef: Constructor<ReporterPostArticle>? = null

  override fun fromJson(reader: JsonReader): ReporterPostArticle {
    var title: String? = null
    var content: String? = null
    var contentType: String? = null
    var author: String? = null
    var meta: String? = null
    var media: String? = null
    // Each set bit tells the constructor to use the default for the parameter at that position.
    // Starting from -1 means every parameter uses its default until its key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 passes title as read, even when it is JSON null. For example, JSON with
          // only title and author yields mask 0xfffffffe, so content, contentType, meta and media
          // take null, plain, null and null.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          content = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          contentType = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contentType", "contentType", reader)
          mask = mask and 0xfffffffb.toInt()
        }
        // author has no default, so it clears no bit; bit 3 stays set and has no effect. A missing
        // author is caught after the object ends.
        3 -> author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author",
            "author", reader)
        4 -> {
          meta = nullableStringAdapter.fromJson(reader)
          // meta uses bit 4, not bit 3, because author occupies parameter position 3.
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          media = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ReporterPostArticle>? = constructorRef
    val constructor =
        if (localConstructor == null) {
          // Six String parameters followed by the Int mask and the marker type select the
          // constructor Kotlin provides for default arguments.
          val constructor = ReporterPostArticle::class.java.getDeclaredConstructor(String::class.java
              , String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          constructorRef = constructor
          constructor
        } else {
          localConstructor
        }
    return constructor.newInstance(
        title,
        content,
        contentType,
        author ?: throw Util.missingProperty("author", "author", reader),
        meta,
        media,
        mask,
        /* DefaultConstructorMarker */null
    )
  }

  override fun toJson(writer: JsonWriter, ReporterPostArticle: ReporterPostArticle?) {
    if (ReporterPostArticle == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, ReporterPostArticle.title)
    writer.name("content")
    nullableStringAdapter.toJson(writer, ReporterPostArticle.content)
    writer.name("contentType")
    // contentType is written even when it equals its default.
    stringAdapter.toJson(writer, ReporterPostArticle.contentType)
    writer.name("author")
    stringAdapter.toJson(writer, ReporterPostArticle.author)
    writer.name("meta")
    nullableStringAdapter.toJson(writer, ReporterPostArticle.meta)
    writer.name("media")
    nullableStringAdapter.toJson(writer, ReporterPostArticle.media)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReporterPostArticle)"
}
