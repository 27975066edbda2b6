/*
 * Pairs a required string id with a required list of articles.
 */
package com.renmetix.androidcore.engine.timeline.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleCollection(val id: String, val articles: List<Article>)
