/*
 * Carries one required req string; Moshi generates its JSON adapter.
 */
package com.renmetix.androidcore.engine.comments.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleInfoCommentsRequestBody(
        val req: String
)
