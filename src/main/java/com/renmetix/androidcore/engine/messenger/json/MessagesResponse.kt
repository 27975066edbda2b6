/*
 * Holds the messages list read from a JSON object's messages field.
 */
package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessagesResponse(
        val messages : List<Message>
) {}
