/*
 * Holds the conversations list read from a JSON object's conversations field.
 */
package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationsResponse(
        val conversations : List<Conversation>
) {}
