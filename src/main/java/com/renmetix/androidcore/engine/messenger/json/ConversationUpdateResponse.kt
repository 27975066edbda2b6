package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonClass
import java.util.Date

/** response object for a conversation update */
@JsonClass(generateAdapter = true)
internal data class ConversationUpdateResponse(

    val mdate: Date?

)
