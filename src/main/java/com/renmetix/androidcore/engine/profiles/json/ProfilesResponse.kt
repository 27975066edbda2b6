/*
 * Carries a profiles response in which every field is nullable and may be missing.
 */
package com.renmetix.androidcore.engine.profiles.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfilesResponse(
	val deleted: List<String>?,
	val modificationDate: Long?,
	val now: Long?,
	val profiles: List<Profile>?,
	val profilesHash: String?,
)
