package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonClass

/** response object wrapping a single conversation */
@JsonClass(generateAdapter = true)
internal class ConversationResponse(
    val conversation: Conversation
)
