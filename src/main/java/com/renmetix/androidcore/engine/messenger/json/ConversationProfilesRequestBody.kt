package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonClass

/** Request body asking for conversation member profiles */
@JsonClass(generateAdapter = true)
internal data class ConversationProfilesRequestBody(
    val since: Long?,
    val uids: List<String>?
)
