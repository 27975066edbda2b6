/*
 * Converts ArticleByLinkResponse to and from a JSON object using Moshi's reader and writer. The
 * constructor looks up one delegate adapter per value type from the given Moshi, and both
 * directions pass each field through those delegates. Reading accepts keys in any order and
 * matches them by index against a fixed name table. It gathers values in locals and builds the
 * response only after the object closes. Writing emits every field in declaration order.
 */
package com.renmetix.androidcore.engine.timeline.json

import com.renmetix.androidcore.engine.conf.json.SourceJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

/**
 * Moshi adapter for [ArticleByLinkResponse].
 */
class ArticleByLinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleByLinkResponse>() {
    /**
     * Position in this table is the number selectName returns, so the when branches in fromJson
     * depend on this order; inserting or reordering a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "cdate", "mdate", "sources", "author", "authorUid",
            "title", "link", "descr", "media", "content", "meta",
            "tags", "numLikes", "numComments", "liked", "intro")

    /**
     * Used only for id; the String adapter passes JSON null through as null, which fromJson turns
     * into an error instead of storing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Moshi has no built-in Date adapter, so the Moshi given here must supply one or this lookup
     * fails when the adapter is constructed.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
            Date::class.java, emptySet(), "cdate")

    private val listOfSourceJsonAdapter: JsonAdapter<List<SourceJson>> = moshi.adapter(
            Types.newParameterizedType(
                    List::class.java,
                    SourceJson::class.java),
            emptySet(),
            "sources")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
    emptySet(), "author")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
    Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")
    /**
     * javaObjectType requests the boxed Integer adapter, which reads JSON null as null; the
     * primitive int adapter would reject it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
    emptySet(), "numLikes")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
            Boolean::class.javaObjectType, emptySet(), "liked")

    /**
     * Never returns null: a JSON null where the object should start makes beginObject throw.
     */
    override fun fromJson(reader: JsonReader): ArticleByLinkResponse? {
        var id: String? = null
        var cdate: Date? = null
        var mdate: Date? = null
        var sources: List<SourceJson>? = null
        var author: String? = null
        var authorUid: String? = null
        var title: String? = null
        var link: String? = null
        var descr: String? = null
        var media: String? = null
        var content: String? = null
        var meta: String? = null
        var tags: List<String>? = null
        var numLikes: Int? = null
        var numComments: Int? = null
        var liked: Boolean? = null
        var intro: String? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins; for
            // example two id entries "1" then "2" yield id "2".
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is dropped together with its value, including nested objects;
                    // a reader with failOnUnknown set throws here instead.
                    reader.skipValue()
                }
                0 -> {
                    // A present but null id fails at once, with the key and reader path in the
                    // message, rather than waiting for the missing-key check.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                }
                1 -> {
                    cdate = nullableDateAdapter.fromJson(reader)

                }
                2 -> {
                    mdate = nullableDateAdapter.fromJson(reader)
                }
                3 -> {
                    // Same rule as id: sources may not be JSON null, though an empty array is
                    // accepted.
                    sources = this.listOfSourceJsonAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("sources", "sources", reader)
                }
                4 ->{
                    author = nullableStringAdapter.fromJson(reader)
                }
                5 ->{
                    authorUid = nullableStringAdapter.fromJson(reader)
                }
                6 ->{
                    title = nullableStringAdapter.fromJson(reader)
                }
                7 ->{
                    link = nullableStringAdapter.fromJson(reader)
                }
                8 ->{
                    descr = nullableStringAdapter.fromJson(reader)
                }
                9 ->{
                    media = nullableStringAdapter.fromJson(reader)
                }
                10 ->{
                    content = nullableStringAdapter.fromJson(reader)
                }
                11 ->{
                    meta = nullableStringAdapter.fromJson(reader)
                }
                12 ->{
                    tags = nullableListOfStringAdapter.fromJson(reader)
                }
                13 ->{
                    numLikes = nullableIntAdapter.fromJson(reader)
                }
                14 ->{
                    numComments = nullableIntAdapter.fromJson(reader)
                }
                15 ->{
                    liked = nullableBooleanAdapter.fromJson(reader)
                }
                16 ->{
                    intro = nullableStringAdapter.fromJson(reader)
                }
            }
        }

        // Consumes the closing brace so the reader is left just after this object for any
        // enclosing adapter.
        reader.endObject()
        // Keys never seen leave their local null: id and sources then throw missingProperty, while
        // the optional fields stay null; for example {"id":"7","sources":[]} yields a response
        // with every other field null.
        return ArticleByLinkResponse(id = id ?: throw Util.missingProperty("id", "id", reader),
                cdate = cdate,
                mdate = mdate,
                sources = sources ?: throw Util.missingProperty("sources", "sources", reader),
                author = author,
                authorUid = authorUid,
                title = title,
                link = link,
                descr = descr,
                media = media,
                content = content,
                meta = meta,
                tags = tags,
                numLikes = numLikes,
                numComments = numComments,
                liked = liked,
                intro = intro
                )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleByLinkResponse?) {
        // A null value is refused; wrapping this adapter with nullSafe() writes JSON null before
        // this point is reached.
        if (value_ == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written even when null; whether a null appears as null or its name is
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("cdate")
        nullableDateAdapter.toJson(writer, value_.cdate)

        writer.name("mdate")
        nullableDateAdapter.toJson(writer, value_.mdate)

        writer.name("sources")
        listOfSourceJsonAdapter.toJson(writer, value_.sources)

        writer.name("author")
        nullableStringAdapter.toJson(writer, value_.author)

        writer.name("authorUid")
        nullableStringAdapter.toJson(writer, value_.authorUid)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("link")
        nullableStringAdapter.toJson(writer, value_.link)

        writer.name("descr")
        nullableStringAdapter.toJson(writer, value_.descr)

        writer.name("media")
        nullableStringAdapter.toJson(writer, value_.media)

        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)

        writer.name("meta")
        nullableStringAdapter.toJson(writer, value_.meta)

        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)

        writer.name("numLikes")
        nullableIntAdapter.toJson(writer, value_.numLikes)

        writer.name("numComments")
        nullableIntAdapter.toJson(writer, value_.numComments)

        writer.name("liked")
        nullableBooleanAdapter.toJson(writer, value_.liked)

        writer.name("intro")
        nullableStringAdapter.toJson(writer, value_.intro)

        writer.endObject()
    }

    /**
     * Label returned when the adapter is printed or logged.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(ArticleByLinkResponse)"
    }
}
