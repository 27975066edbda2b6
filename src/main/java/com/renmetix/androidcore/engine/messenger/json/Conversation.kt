/*
 * Moshi model of a messenger conversation, where id, members, cdate and type are required and the
 * other fields may be null or absent.
 */
package com.renmetix.androidcore.engine.messenger.json

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Conversation(
  val id: String,
  val members: List<String>,
  val cdate: Date,
  val mdate: Date?,
  val type: String,
  val props: Map<String, Any>?,
  val lastSeenMsgDate: Date?,
  val newMsgCount: Int?,
  val latestMsg: Message?,
)
