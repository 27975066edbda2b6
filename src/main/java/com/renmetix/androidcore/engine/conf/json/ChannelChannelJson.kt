/*
 * Holds one link from an optional parent id to a required child id.
 */
package com.renmetix.androidcore.engine.conf.json

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChannelChannelJson(
        val parent: Long?,
        val child: Long
)
