/*
 * Moshi request body pairing an action string with a list of user ids.
 */
package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConversationMembersBody(
  val action: String,
  val uids: List<String>
)
