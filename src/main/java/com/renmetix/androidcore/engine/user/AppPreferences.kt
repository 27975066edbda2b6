/*
 * Holds user preferences stored as JSON through Moshi; only resourcesChecksum is nullable and may
 * be omitted.
 */
package com.renmetix.androidcore.engine.user

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppPreferences(
    val resourcesChecksum: String? = null,
    val numberOfAppStarts: Int,
    val hasCompletedLogin: Boolean,
    val hasLocalAuthenticationEnabled: Boolean
)
