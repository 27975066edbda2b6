/*
 * Holds one article's decoded fields, where only id is non-null, and works out from media whether
 * the article has video.
 */
package com.renmetix.androidcore.engine.timeline.json

import app.article.video.Dimensions
import app.article.video.MediaItem
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Article(val id: String,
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
                   val tags: List<String>?,
                   val numLikes: Int?,
                   val numComments: Int?,
                   val liked: Boolean?,
                   val intro: String?) {

    /**
     * Recomputed on every read by parsing media: a null media gives false, otherwise true when any
     * parsed item is a Dimensions. The id must parse as a Long or toLong throws.
     */
    val hasVideo: Boolean
        get() = media?.let {
            MediaItem.parseList(media, id.toLong()).any { it is Dimensions }
        } ?: false
}
