package com.renmetix.androidcore.authentication.internal.login

import e.h.a.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    val token: String
)
