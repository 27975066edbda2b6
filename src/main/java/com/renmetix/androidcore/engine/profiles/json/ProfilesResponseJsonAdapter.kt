/*
 * Converts ProfilesResponse to and from JSON with Moshi, handing each field to a child adapter
 * obtained once from the Moshi instance at construction. fromJson walks the object's keys in any
 * order, matching them against options by index. toJson writes all five fields back in a fixed
 * order. Because every field is nullable, reading needs no required-field checks and no defaults
 * mask.
 */
package com.renmetix.androidcore.engine.profiles.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ProfilesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProfilesResponse>() {
  /**
   * The index order here must match the when branches in fromJson: 0 is deleted and 4 is
   * profilesHash.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("deleted", "modificationDate",
      "now", "profiles", "profilesHash")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "deleted")

  /**
   * The boxed Long type lets this adapter return null. It is shared by modificationDate and now.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "modificationDate")

  private val nullableListOfProfileAdapter: JsonAdapter<List<Profile>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Profile::class.java), emptySet(),
      "profiles")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "profilesHash")

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): ProfilesResponse {
    // Each field starts as null, so a key missing from the JSON and a key holding JSON null both
    // end as null in the result.
    var deleted: List<String>? = null
    var modificationDate: Long? = null
    var now: Long? = null
    var profiles: List<Profile>? = null
    var profilesHash: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the options index of the next key, or -1 for a key not listed. A key
      // repeated in the object overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> deleted = nullableListOfStringAdapter.fromJson(reader)
        1 -> modificationDate = nullableLongAdapter.fromJson(reader)
        2 -> now = nullableLongAdapter.fromJson(reader)
        3 -> profiles = nullableListOfProfileAdapter.fromJson(reader)
        4 -> profilesHash = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The plain constructor is enough here because no field has a Kotlin default to apply.
    return ProfilesResponse(
        deleted = deleted,
        modificationDate = modificationDate,
        now = now,
        profiles = profiles,
        profilesHash = profilesHash
    )
  }

  override fun toJson(writer: JsonWriter, ProfilesResponse: ProfilesResponse?) {
    // A null top-level value is refused; callers who want null output must wrap the adapter with
    // nullSafe.
    if (ProfilesResponse == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("deleted")
    nullableListOfStringAdapter.toJson(writer, ProfilesResponse.deleted)
    writer.name("modificationDate")
    nullableLongAdapter.toJson(writer, ProfilesResponse.modificationDate)
    writer.name("now")
    nullableLongAdapter.toJson(writer, ProfilesResponse.now)
    writer.name("profiles")
    nullableListOfProfileAdapter.toJson(writer, ProfilesResponse.profiles)
    writer.name("profilesHash")
    nullableStringAdapter.toJson(writer, ProfilesResponse.profilesHash)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ProfilesResponse)"
}
