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
  private val options: JsonReader.Options =
      JsonReader.Options.a("id", "parent_id", "uid", "comment", "author", "cdate", "deleted")

  private val longAdapter: JsonAdapter<Long> = moshi.d(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.d(Long::class.javaObjectType,
      emptySet(), "parent_id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.d(String::class.java,
      emptySet(), "uid")

  private val stringAdapter: JsonAdapter<String> = moshi.d(String::class.java, emptySet(),
      "author")

  private val dateAdapter: JsonAdapter<Date> = moshi.d(Date::class.java, emptySet(), "cdate")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.d(Boolean::class.javaPrimitiveType,
      emptySet(), "deleted")

  @Volatile
  private var constructorRef: Constructor<Comment>? = null

  override fun a(reader: JsonReader): Comment {
    var id: Long? = null
    var parent_id: Long? = null
    var uid: String? = null
    var comment: String? = null
    var author: String? = null
    var cdate: Date? = null
    var deleted: Boolean? = null
    // Bits left set tell the defaults constructor which parameters take their default value
    var mask0 = -1
    reader.e()
    while (reader.o()) {
      when (reader.N(options)) {
        -1 -> {
          reader.P()
          reader.Q()
        }
        0 -> id = longAdapter.a(reader) ?: throw Util.n("id", "id", reader)
        1 -> {
          parent_id = nullableLongAdapter.a(reader)
          // parent_id was present in the JSON
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> uid = nullableStringAdapter.a(reader)
        3 -> comment = nullableStringAdapter.a(reader)
        4 -> author = stringAdapter.a(reader) ?: throw Util.n("author", "author", reader)
        5 -> cdate = dateAdapter.a(reader) ?: throw Util.n("cdate", "cdate", reader)
        6 -> deleted = booleanAdapter.a(reader) ?: throw Util.n("deleted", "deleted", reader)
      }
    }
    reader.h()
    val localConstructor: Constructor<Comment> = this.constructorRef
        ?: Comment::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            Date::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.c).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id ?: throw Util.g("id", "id", reader),
        parent_id,
        uid,
        comment,
        author ?: throw Util.g("author", "author", reader),
        cdate ?: throw Util.g("cdate", "cdate", reader),
        deleted ?: throw Util.g("deleted", "deleted", reader),
        mask0,
        null
    )
  }

  override fun f(writer: JsonWriter, value: Comment?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.w("id")
    longAdapter.f(writer, value.id)
    writer.w("parent_id")
    nullableLongAdapter.f(writer, value.parent_id)
    writer.w("uid")
    nullableStringAdapter.f(writer, value.uid)
    writer.w("comment")
    nullableStringAdapter.f(writer, value.comment)
    writer.w("author")
    stringAdapter.f(writer, value.author)
    writer.w("cdate")
    dateAdapter.f(writer, value.cdate)
    writer.w("deleted")
    booleanAdapter.f(writer, value.deleted)
    writer.i()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("Comment").append(')')
    }
}
