/*
 * Reads and writes TimelineRequestBody as a JSON object whose single member,
 * "articleCollectionSpecs", is handled by a Moshi list adapter for ArticleCollectionSpec elements.
 * fromJson skips any other names and fails if the list is null or absent. toJson writes that one
 * member.
 */
package com.renmetix.androidcore.engine.timeline.json

import com.renmetix.androidcore.engine.timeline.ArticleCollectionSpec
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TimelineRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<TimelineRequestBody>() {

    /**
     * With one name, selectName returns 0 for "articleCollectionSpecs" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleCollectionSpecs")

    private val listOfArticleCollectionSpecAdapter: JsonAdapter<List<ArticleCollectionSpec>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            ArticleCollectionSpec::class.java), emptySet(), "articleCollectionSpecs")

    override fun fromJson(reader: JsonReader): TimelineRequestBody {
        var articleCollectionSpecs: List<ArticleCollectionSpec>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null fails at once, while an empty array is accepted as an empty
                // list; a repeated key keeps the last list read.
                0 -> articleCollectionSpecs = listOfArticleCollectionSpecAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("articleCollectionSpecs",
                        "articleCollectionSpecs", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence is detected only after endObject; for example {"other":1} reaches here with the
        // local still null and throws missingProperty.
        return TimelineRequestBody(articleCollectionSpecs =
            articleCollectionSpecs ?: throw Util.missingProperty("articleCollectionSpecs",
                "articleCollectionSpecs", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: TimelineRequestBody?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleCollectionSpecs")
        listOfArticleCollectionSpecAdapter.toJson(writer, value.articleCollectionSpecs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TimelineRequestBody)"
}
