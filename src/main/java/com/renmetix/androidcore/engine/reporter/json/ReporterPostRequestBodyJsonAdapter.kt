/*
 * Reads and writes ReporterPostRequestBody as JSON with Moshi, delegating the nested article to
 * the ReporterPostArticle adapter obtained from the same Moshi instance. fromJson requires article
 * and sources, and tracks in a bitmask whether tags was supplied so that its null default can
 * apply. It builds the result through Kotlin's default-argument constructor, found once by
 * reflection. toJson writes article, sources and tags in that order.
 */
package com.renmetix.androidcore.engine.reporter.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReporterPostRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReporterPostRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article", "sources", "tags")

  private val reporterPostArticleAdapter: JsonAdapter<ReporterPostArticle> =
      moshi.adapter(ReporterPostArticle::class.java, emptySet(), "article")

  /**
   * The elements are boxed Longs, matching the type a generic List<Long> holds.
   */
  private val listOfLongAdapter: JsonAdapter<List<Long>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "sources")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  @Volatile
  private var constructorRef: Constructor<ReporterPostRequestBody>? = null

  override fun fromJson(reader: JsonReader): ReporterPostRequestBody {
    var article: ReporterPostArticle? = null
    var sources: List<Long>? = null
    var tags: List<String>? = null
    // Only bit 2, for tags, is ever cleared, because article and sources have no defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for article or sources throws at once. A missing key is caught
        // only after endObject.
        0 -> article = reporterPostArticleAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("article", "article", reader)
        1 -> sources = listOfLongAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sources", "sources", reader)
        2 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          // Clearing bit 2 makes the constructor use the tags value read, which may be null. For
          // example, {"article":{...},"sources":[1,2]} leaves mask at -1, so tags takes its
          // default, null.
          mask = mask and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<ReporterPostRequestBody>? = constructorRef
    val constructor =
        if (localConstructor == null) {
          // The erased List type serves for both sources and tags. It is followed by the Int mask
          // and the marker type of Kotlin's default-argument constructor.
          val constructor = ReporterPostRequestBody::class.java.getDeclaredConstructor(
              ReporterPostArticle::class.java, List::class.java, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          // Later calls reuse this cached constructor instead of repeating the reflective lookup.
          constructorRef = constructor
          constructor
        } else {
          localConstructor
        }
    return constructor.newInstance(
        article ?: throw Util.missingProperty("article", "article", reader),
        sources ?: throw Util.missingProperty("sources", "sources", reader),
        tags,
        mask,
        /* DefaultConstructorMarker */null
    )
  }

  override fun toJson(writer: JsonWriter, ReporterPostRequestBody: ReporterPostRequestBody?) {
    // A null top-level value is refused; wrapping the adapter with nullSafe is the way to write
    // null.
    if (ReporterPostRequestBody == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    reporterPostArticleAdapter.toJson(writer, ReporterPostRequestBody.article)
    writer.name("sources")
    listOfLongAdapter.toJson(writer, ReporterPostRequestBody.sources)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, ReporterPostRequestBody.tags)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReporterPostRequestBody)"
}
