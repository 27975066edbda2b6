/*
 * A profile's uid and content, both required non-null strings.
 */
package com.renmetix.androidcore.engine.profiles.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Profile(
    val uid: String,
    val content: String
)
