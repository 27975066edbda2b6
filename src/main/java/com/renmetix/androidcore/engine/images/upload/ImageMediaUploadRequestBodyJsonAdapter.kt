/*
 * Moshi adapter that reads and writes ImageMediaUploadRequestBody as a JSON object with two
 * required string fields, image and mimeType. fromJson collects the values by key and builds the
 * object only after the closing brace. toJson writes both keys in a fixed order.
 */
package com.renmetix.androidcore.engine.images.upload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImageMediaUploadRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageMediaUploadRequestBody>() {
  /**
   * The order here sets the indices selectName returns: 0 for image, 1 for mimeType, and -1 for
   * any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("image", "mimeType")

  /**
   * One String adapter serves both properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "image")

  override fun toString(): String = "GeneratedJsonAdapter(ImageMediaUploadRequestBody)"

  override fun fromJson(reader: JsonReader): ImageMediaUploadRequestBody? {
    var image: String? = null
    var mimeType: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last one wins; an explicit JSON null
        // throws at once.
        0 -> image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
            reader)
        1 -> mimeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mimeType",
            "mimeType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its variable null and throws missingProperty here; for
    // example, {"image":"x"} fails on mimeType.
    return ImageMediaUploadRequestBody(
        image = image ?: throw Util.missingProperty("image", "image", reader),
        mimeType = mimeType ?: throw Util.missingProperty("mimeType", "mimeType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ImageMediaUploadRequestBody?) {
    // A null value is refused here; wrapping the adapter with nullSafe() writes JSON null instead.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    stringAdapter.toJson(writer, value.image)
    writer.name("mimeType")
    stringAdapter.toJson(writer, value.mimeType)
    writer.endObject()
  }
}
