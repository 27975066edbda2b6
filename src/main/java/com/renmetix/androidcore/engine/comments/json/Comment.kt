/*
 * One comment record decoded from JSON; only parent_id has a default, while uid and comment are
 * merely nullable.
 */
package com.renmetix.androidcore.engine.comments.json

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Comment(
        val id: Long,
        val parent_id: Long? = null,
        val uid: String?,
        val comment: String?,
        val author: String,
        val cdate: Date,
        val deleted: Boolean
)
