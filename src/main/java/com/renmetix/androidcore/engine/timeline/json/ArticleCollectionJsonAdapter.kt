/*
 * Converts ArticleCollection to and from a JSON object with the keys id and articles, skipping any
 * other keys. Both fields are required. A key present with null fails at once, and a key never
 * seen fails after the object closes, so a successful read always yields a complete collection.
 */
package com.renmetix.androidcore.engine.timeline.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for [ArticleCollection].
 */
class ArticleCollectionJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleCollection>() {
    /**
     * Index 0 is id and index 1 is articles, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "articles")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")
    /**
     * Each element is decoded by whatever adapter this Moshi provides for Article, so one
     * malformed element makes the whole list fail.
     */
    private val listOfArticleAdapter: JsonAdapter<List<Article>> = moshi
            .adapter(Types.newParameterizedType(List::class.java, Article::class.java), emptySet(), "articles")

    override fun fromJson(reader: JsonReader): ArticleCollection? {
        var id: String? = null
        var articles: List<Article>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    // An empty array is accepted and gives an empty list; only JSON null is
                    // rejected.
                    articles = listOfArticleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("articles", "articles", reader)

                }
            }
        }

        reader.endObject()
        return ArticleCollection(id = id ?: throw Util.missingProperty("id", "id", reader),
                articles = articles ?: throw Util.missingProperty("articles", "articles", reader)
        )
    }

    /**
     * Writes id, then articles; a null collection throws unless the adapter is wrapped with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ArticleCollection?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("articles")
        listOfArticleAdapter.toJson(writer, value_.articles)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleCollection)"
    }
}
