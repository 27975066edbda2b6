package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonClass

/** Simple conversation properties value object */
@JsonClass(generateAdapter = true)
data class ConversationProperties(

    val name: String?,
    val image: String?

) {
}
