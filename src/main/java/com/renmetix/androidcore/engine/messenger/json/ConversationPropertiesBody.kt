package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonClass

/** Request body describing a conversation's properties and members */
@JsonClass(generateAdapter = true)
internal data class ConversationPropertiesBody(
    val name: String? = null,
    val type: String,
    val members: List<String>,
    val image: String? = null
)
