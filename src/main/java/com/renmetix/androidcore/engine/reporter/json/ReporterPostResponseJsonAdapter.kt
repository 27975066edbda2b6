/*
 * Converts ReporterPostResponse to and from a JSON object with an articleId and an article field,
 * using Moshi adapters it looks up once at construction. fromJson reads the fields in any order,
 * records in a bit mask whether the optional articleId appeared, and builds the object through a
 * reflected constructor that takes that mask. toJson writes both fields in a fixed order.
 */
package com.renmetix.androidcore.engine.reporter.json

import com.renmetix.androidcore.engine.timeline.json.Article
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReporterPostResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ReporterPostResponse>() {
    /**
     * selectName returns the position of a name in this list, so the when branches 0 and 1 must
     * keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleId",
            "article")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "articleId")

    private val articleAdapter: JsonAdapter<Article> = moshi.adapter(Article::class.java,
            emptySet(), "article")

    /**
     * The constructor is looked up on the first parse. The field is volatile so a reference stored
     * by one thread is seen by others, and a race between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ReporterPostResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ReporterPostResponse)"

    override fun fromJson(reader: JsonReader): ReporterPostResponse {
        var articleId: Long? = null
        var article: Article? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears bit 0, so the object gets null rather
                    // than the default. For example, -1 and 0xfffffffe gives -2, which has bit 0
                    // clear.
                    articleId = nullableLongAdapter.fromJson(reader)
                    // A set bit tells the constructor to apply the default value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> article = articleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("article",
                        "article", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ReporterPostResponse> = this.constructorRef
                ?: ReporterPostResponse::class.java.getDeclaredConstructor(Long::class.javaObjectType,
                        Article::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Fails with missingProperty if no article key was seen. The trailing null fills the
        // marker parameter.
        return localConstructor.newInstance(
                articleId,
                article ?: throw Util.missingProperty("article", "article", reader),
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReporterPostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleId")
        nullableLongAdapter.toJson(writer, value_.articleId)
        writer.name("article")
        articleAdapter.toJson(writer, value_.article)
        writer.endObject()
    }
}
