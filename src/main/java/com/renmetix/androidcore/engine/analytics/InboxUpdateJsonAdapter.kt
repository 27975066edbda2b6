/*
 * Converts InboxUpdate to and from JSON with Moshi. fromJson walks one object, matches each key
 * against options by index, and decodes every value with a single shared String adapter. Unknown
 * keys are skipped, while an explicit null or an absent key throws. toJson writes the same four
 * keys in a fixed order.
 */
package com.renmetix.androidcore.engine.analytics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class InboxUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<InboxUpdate>() {
  /**
   * The order here fixes the indices used in fromJson, e.g. "device_model" is index 1, so branch 1
   * fills deviceModel; reordering this list would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("os_version",
      "device_model", "profileChecksum", "req")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceOs")

  override fun fromJson(reader: JsonReader): InboxUpdate {
    // Each field starts as null so that after the loop a key that never appeared can be told apart
    // from one that was read.
    var deviceOs: String? = null
    var deviceModel: String? = null
    var profileChecksum: String? = null
    var message: String? = null
    reader.beginObject()
    // If a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not listed there.
      when (reader.selectName(options)) {
        0 -> {
          deviceOs = stringAdapter.fromJson(reader)
          // An explicit JSON null is rejected at once, e.g. {"os_version":null} throws, naming
          // both deviceOs and os_version.
          if (deviceOs == null) {
            throw Util.unexpectedNull("deviceOs", "os_version", reader)
          }
        }
        1 -> {
          deviceModel = stringAdapter.fromJson(reader)
          if (deviceModel == null) {
            throw Util.unexpectedNull("deviceModel", "device_model", reader)
          }
        }
        2 -> {
          profileChecksum = stringAdapter.fromJson(reader)
          if (profileChecksum == null) {
            throw Util.unexpectedNull("profileChecksum", "profileChecksum", reader)
          }
        }
        3 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
            throw Util.unexpectedNull("message", "req", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards the unknown key's value so the reader is positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after the whole object is consumed, so a missing key is reported only once
    // the object has been read to its end.
    if (deviceOs == null) {
      throw Util.missingProperty("deviceOs", "os_version", reader)
    }
    if (deviceModel == null) {
      throw Util.missingProperty("deviceModel", "device_model", reader)
    }
    if (profileChecksum == null) {
      throw Util.missingProperty("profileChecksum", "profileChecksum", reader)
    }
    if (message == null) {
      throw Util.missingProperty("message", "req", reader)
    }
    // Every field is non-null by this point, so the constructor receives plain Strings.
    return InboxUpdate(
        deviceOs = deviceOs,
        deviceModel = deviceModel,
        profileChecksum = profileChecksum,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value: InboxUpdate?) {
    // A null value throws here; nullable values must be written through nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("os_version")
    stringAdapter.toJson(writer, value.deviceOs)
    writer.name("device_model")
    stringAdapter.toJson(writer, value.deviceModel)
    writer.name("profileChecksum")
    stringAdapter.toJson(writer, value.profileChecksum)
    writer.name("req")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InboxUpdate)"
}
