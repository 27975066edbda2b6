/*
 * Wraps a single required Message under a JSON message field.
 */
package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewMessageResponse(val message : Message) {}
