/*
 * Describes one tab read from JSON through a Moshi-generated adapter. parent is looked up in
 * params on every access and is null when params is null.
 */
package com.renmetix.androidcore.content.tabs

import app.badge.TabType
import app.json.valueAt
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TabJson(
    val title: String?,
    val type: TabType,
    val icon: String?,
    val selectedIcon: String?,
    val iconSize: Int?,
    val params: Map<String, Any>?
) {
    val parent: String? get() = params?.valueAt("parent")?.castTo(String::class.java, true)
}
