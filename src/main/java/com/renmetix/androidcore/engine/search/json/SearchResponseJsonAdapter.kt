/*
 * Parses and writes SearchResponse as a JSON object holding an articles array and a sources array.
 * Each element list goes to a Moshi list adapter built from a parameterized List type. Because
 * neither property has a default, fromJson calls the primary constructor directly, with no bit
 * mask or reflection.
 */
package com.renmetix.androidcore.engine.search.json

import com.renmetix.androidcore.engine.conf.json.SourceJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SearchResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SearchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articles",
            "sources")

    /**
     * Types.newParameterizedType keeps the element type, which the bare List class would lose to
     * erasure.
     */
    private val listOfSearchResultArticleAdapter: JsonAdapter<List<SearchResultArticle>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    SearchResultArticle::class.java), emptySet(), "articles")

    private val listOfSourceJsonAdapter: JsonAdapter<List<SourceJson>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    SourceJson::class.java), emptySet(), "sources")

    override fun toString(): String = "GeneratedJsonAdapter(SearchResponse)"

    override fun fromJson(reader: JsonReader): SearchResponse {
        var articles: List<SearchResultArticle>? = null
        var sources: List<SourceJson>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected here, while an empty array yields an empty list. A
                // repeated key overwrites the earlier value.
                0 -> articles = listOfSearchResultArticleAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("articles", "articles", reader)
                1 -> sources = listOfSourceJsonAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("sources", "sources", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only after the whole object is consumed, so the error names
        // the first absent property, checking articles before sources.
        return SearchResponse(
                articles = articles ?: throw Util.missingProperty("articles", "articles",
                        reader),
                sources = sources ?: throw Util.missingProperty("sources", "sources", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SearchResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articles")
        // Both keys are always written, articles first.
        listOfSearchResultArticleAdapter.toJson(writer, value_.articles)
        writer.name("sources")
        listOfSourceJsonAdapter.toJson(writer, value_.sources)
        writer.endObject()
    }
}
