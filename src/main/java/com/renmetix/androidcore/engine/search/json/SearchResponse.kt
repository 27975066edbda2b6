/*
 * Search result payload that pairs the matched articles with source records; both lists are
 * required.
 */
package com.renmetix.androidcore.engine.search.json

import com.renmetix.androidcore.engine.conf.json.SourceJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchResponse(
    val articles: List<SearchResultArticle>,
    val sources: List<SourceJson>
)
