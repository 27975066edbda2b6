/*
 * Holds the ArticleCollection list carried in a timeline JSON response.
 */
package com.renmetix.androidcore.engine.timeline.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimelineResponse(
    val collections: List<ArticleCollection>
)
