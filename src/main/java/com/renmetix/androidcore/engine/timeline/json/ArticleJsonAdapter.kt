/*
 * Maps a JSON object onto Article and back, with id as the only required member among seventeen.
 * One adapter per value type is fetched from Moshi at construction and shared by every field of
 * that type, so nullableStringAdapter serves all nine optional string fields. fromJson collects
 * members into locals in any order, ignores unknown names, and builds the Article once the object
 * closes. toJson writes all seventeen names in a fixed order.
 */
package com.renmetix.androidcore.engine.timeline.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date

class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {
    /**
     * Each name's position is its selectName result; for example "title" is sixth counting from
     * zero and lands in branch 6, so this list and the when branches must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "cdate", "mdate",
        "sources", "author", "authorUid", "title", "link", "descr", "media", "content", "meta",
        "tags", "numLikes", "numComments", "liked", "intro")

    /**
     * Used only for id, where a JSON null is rejected; the last argument to moshi.adapter only
     * labels the field in lookup error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java,
        emptySet(), "cdate")

    /**
     * Long::class.javaObjectType asks for boxed java.lang.Long elements, because a List cannot
     * hold primitive longs.
     */
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(), "sources")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "author")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "tags")

    /**
     * The boxed Integer type is requested so the adapter can yield null; this one adapter fills
     * both numLikes and numComments.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "numLikes")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "liked")

    override fun fromJson(reader: JsonReader): Article {
        // Every local starts as null, so an absent member stays null; for id, that null later
        // signals a missing property.
        var id: String? = null
        var cdate: Date? = null
        var mdate: Date? = null
        var sources: List<Long>? = null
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
            when (reader.selectName(options)) {
                // Only id rejects an explicit JSON null; the other branches keep whatever their
                // adapter returns, null included, and a repeated key overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                1 -> cdate = nullableDateAdapter.fromJson(reader)
                2 -> mdate = nullableDateAdapter.fromJson(reader)
                3 -> sources = nullableListOfLongAdapter.fromJson(reader)
                4 -> author = nullableStringAdapter.fromJson(reader)
                5 -> authorUid = nullableStringAdapter.fromJson(reader)
                6 -> title = nullableStringAdapter.fromJson(reader)
                7 -> link = nullableStringAdapter.fromJson(reader)
                8 -> descr = nullableStringAdapter.fromJson(reader)
                9 -> media = nullableStringAdapter.fromJson(reader)
                10 -> content = nullableStringAdapter.fromJson(reader)
                11 -> meta = nullableStringAdapter.fromJson(reader)
                12 -> tags = nullableListOfStringAdapter.fromJson(reader)
                13 -> numLikes = nullableIntAdapter.fromJson(reader)
                14 -> numComments = nullableIntAdapter.fromJson(reader)
                15 -> liked = nullableBooleanAdapter.fromJson(reader)
                16 -> intro = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName leaves unmatched names unread, so skipName must run before
                    // skipValue discards the value, including any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // id is checked only here, after endObject, so an object without "id" fails through
        // missingProperty while every other absent member stays null.
        return Article(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            cdate = cdate,
            mdate = mdate,
            sources = sources,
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

    override fun toJson(writer: JsonWriter, value: Article?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null; whether null members reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("cdate")
        nullableDateAdapter.toJson(writer, value.cdate)
        writer.name("mdate")
        nullableDateAdapter.toJson(writer, value.mdate)
        writer.name("sources")
        nullableListOfLongAdapter.toJson(writer, value.sources)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.author)
        writer.name("authorUid")
        nullableStringAdapter.toJson(writer, value.authorUid)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.name("descr")
        nullableStringAdapter.toJson(writer, value.descr)
        writer.name("media")
        nullableStringAdapter.toJson(writer, value.media)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value.content)
        writer.name("meta")
        nullableStringAdapter.toJson(writer, value.meta)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)
        writer.name("numLikes")
        nullableIntAdapter.toJson(writer, value.numLikes)
        writer.name("numComments")
        nullableIntAdapter.toJson(writer, value.numComments)
        writer.name("liked")
        nullableBooleanAdapter.toJson(writer, value.liked)
        writer.name("intro")
        nullableStringAdapter.toJson(writer, value.intro)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Article)"
}
