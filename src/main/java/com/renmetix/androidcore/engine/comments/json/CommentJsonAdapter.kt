/*
 * Reads and writes Comment as a JSON object, handing each field to a Moshi adapter for its type.
 * fromJson gathers fields into nullable locals and skips unknown keys. It then builds the object
 * through Comment's synthetic defaults constructor, which it looks up by reflection once and
 * caches. A bit mask tells that constructor whether parent_id was supplied. toJson writes all
 * seven keys in a fixed order.
 */
package com.renmetix.androidcore.engine.comments.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Date

public class CommentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Comment>() {
  /**
   * selectName returns the position in this list, so the when branches in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "parent_id", "uid", "comment", "author", "cdate", "deleted")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * The boxed Long type lets a JSON null for parent_id decode to null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "parent_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "uid")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "author")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "cdate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "deleted")

  /**
   * Volatile makes a cached constructor visible across threads; if threads race, the lookup only
   * runs again.
   */
  @Volatile
  private var constructorRef: Constructor<Comment>? = null

  override fun fromJson(reader: JsonReader): Comment {
    var id: Long? = null
    var parent_id: Long? = null
    var uid: String? = null
    var comment: String? = null
    var author: String? = null
    var cdate: Date? = null
    var deleted: Boolean? = null
    // Bits left set tell the defaults constructor which parameters take their default value
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required field throws at once; a missing key is caught after the loop.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Clearing bit 1, the parameter index of parent_id, turns mask -1 into -3, so the
        // constructor keeps the decoded value, even null, instead of the default.
        1 -> {
          parent_id = nullableLongAdapter.fromJson(reader)
          // parent_id was present in the JSON
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // An absent uid or comment stays null, since neither has a default.
        2 -> uid = nullableStringAdapter.fromJson(reader)
        3 -> comment = nullableStringAdapter.fromJson(reader)
        4 -> author = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author", reader)
        5 -> cdate = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cdate", "cdate", reader)
        6 -> deleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deleted", "deleted", reader)
      }
    }
    reader.endObject()
    // These parameter types match the synthetic defaults constructor: the seven properties, an int
    // mask, then a marker that is passed as null.
    val localConstructor: Constructor<Comment> = this.constructorRef
        ?: Comment::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            Date::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required values are checked in argument order, so the first missing one is reported.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        parent_id,
        uid,
        comment,
        author ?: throw Util.missingProperty("author", "author", reader),
        cdate ?: throw Util.missingProperty("cdate", "cdate", reader),
        deleted ?: throw Util.missingProperty("deleted", "deleted", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Comment?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    // The key is written even when the value is null; the writer's null setting decides the
    // output.
    writer.name("parent_id")
    nullableLongAdapter.toJson(writer, value.parent_id)
    writer.name("uid")
    nullableStringAdapter.toJson(writer, value.uid)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value.comment)
    writer.name("author")
    stringAdapter.toJson(writer, value.author)
    writer.name("cdate")
    dateAdapter.toJson(writer, value.cdate)
    writer.name("deleted")
    booleanAdapter.toJson(writer, value.deleted)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Comment").append(')')
    }
}
