/*
 * JSON body of a logout request, carrying only its redirect URL.
 */
package com.renmetix.androidcore.authentication.internal.logout

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class LogoutRequestBody(
    val redirectUrl: String
)
