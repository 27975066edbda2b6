/*
 * Request body carrying an image string and its MIME type, serialized with Moshi.
 */
package com.renmetix.androidcore.engine.images.upload

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ImageMediaUploadRequestBody(
    val image: String,
    val mimeType: String
)
