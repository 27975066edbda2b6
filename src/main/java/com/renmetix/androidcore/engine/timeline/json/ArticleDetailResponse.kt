/*
 * Pairs one Article with its full SourceJson records, both required and non-null.
 */
package com.renmetix.androidcore.engine.timeline.json

import com.renmetix.androidcore.engine.conf.json.SourceJson
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ArticleDetailResponse(val article: Article, val sources: List<SourceJson>)
