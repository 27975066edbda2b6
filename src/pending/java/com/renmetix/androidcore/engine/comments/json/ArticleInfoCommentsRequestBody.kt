package com.renmetix.androidcore.engine.comments.json

import e.h.a.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleInfoCommentsRequestBody(
        val req: String
)
