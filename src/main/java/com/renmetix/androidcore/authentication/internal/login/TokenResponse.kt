/*
 * A Moshi-mapped response holding one non-null token string under the JSON key token.
 */
package com.renmetix.androidcore.authentication.internal.login

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    val token: String
)
