/*
 * Converts between ArticleDetailResponse and a JSON object with "article" and "sources" members.
 * Each member is handled by an adapter fetched once from the Moshi instance at construction.
 * fromJson accepts the members in any order, skips unknown names, and requires both keys to be
 * present and non-null. toJson always writes article first, then sources.
 */
package com.renmetix.androidcore.engine.timeline.json

import com.renmetix.androidcore.engine.conf.json.SourceJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ArticleDetailResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ArticleDetailResponse>() {

    /**
     * selectName returns each name's position in this list, so "article" is 0 and "sources" is 1;
     * the when branches below must keep the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("article",
        "sources")

    private val articleAdapter: JsonAdapter<Article> = moshi.adapter<Article>(Article::class.java,
        emptySet(), "article")

    private val listOfSourceJsonAdapter: JsonAdapter<List<SourceJson>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SourceJson::class.java),
            emptySet(), "sources")

    override fun fromJson(reader: JsonReader): ArticleDetailResponse {
        var article: Article? = null
        var sources: List<SourceJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null throws through unexpectedNull at once, while a key that never appears is
            // caught only after endObject by missingProperty; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> article = articleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("article",
                    "article", reader)
                1 -> sources = listOfSourceJsonAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("sources", "sources", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so it must be skipped before
                    // its value can be discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ArticleDetailResponse(
            article = article ?: throw Util.missingProperty("article", "article", reader),
            sources = sources ?: throw Util.missingProperty("sources", "sources", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ArticleDetailResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("article")
        articleAdapter.toJson(writer, value.article)
        writer.name("sources")
        listOfSourceJsonAdapter.toJson(writer, value.sources)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ArticleDetailResponse)"
}
