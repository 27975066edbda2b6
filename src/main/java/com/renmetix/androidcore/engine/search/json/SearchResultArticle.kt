/*
 * Holds one article entry from a search response. Only id is required, and every other field is
 * nullable with no default. Moshi generates its adapter because of the JsonClass annotation.
 */
package com.renmetix.androidcore.engine.search.json

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class SearchResultArticle(
    val id: String,
    val cdate: Date?,
    val mdate: Date?,
    val sources: List<Long>?,
    val author: String?,
    val authorUid: String?,
    val title: String?,
    val link: String?,
    val descr: String?,
    val media: String?,
    val content: String?,
    val meta: String?,
    val tags: String?,
    val numLikes: Int?,
    val numComments: Int?,
    val liked: Boolean?,
    val intro: String?,
)
