package com.renmetix.androidcore.authentication.internal.login

import e.h.a.Json
import e.h.a.JsonClass

@JsonClass(generateAdapter = true)
data class TokenRequestBody(
    @Json(name="grant_type")
    val grantType: String,
    @Json(name="code")
    val authorizationCode: String,
    @Json(name="redirectUrl")
    val redirectUrl: String
)
