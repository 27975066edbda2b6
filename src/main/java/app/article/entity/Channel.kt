/*
 * Models a channel as an immutable record that can be built from a ChannelJson and passed through
 * an Android Parcel. fromJson picks a title, hashes the basic fields into a checksum and turns
 * event dates from the channel info JSON into eventDateFormat strings. The accessors parse the raw
 * info string again on every call to get a link, a plugin, a widget property or the people-finder
 * config. getEventStartDate and getEventEndDate read event strings back with the same pattern.
 * writeToParcel and ChannelCreator must keep the same field order.
 */
package app.article.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import app.article.model.SpecialChannelType
import app.client.Checksums
import app.badge.TabType
import app.i18n.I18n
import app.i18n.StringKey
import app.json.DateAdapter
import app.json.JsonValue
import app.json.MoshiHelper
import app.json.RawJsonUtils
import app.pagetype.PageType
import app.pagetype.WidgetField
import com.renmetix.androidcore.engine.conf.json.ChannelJson
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

open class Channel(
    val id: Long,
    val category: String = "platform_channel",
    val type: String?,
    val info: String?,
    val title: String?,
    val root: Boolean,
    val sort: Int,
    val checksum: String?,
    val eventStart: String?,
    val eventEnd: String?,
    val variationLanguage: String? = null,
) : Parcelable {



    fun getContentType(): PageType {
        // Compares type with each PageType key, and a null or unknown type gives PageType.NORMAL.
        return PageType.values().firstOrNull { it.key == type } ?: PageType.NORMAL
    }

    fun getInfoProperty(key: WidgetField): JsonValue? {
        val info = this.info ?: return null
        val moshi = MoshiHelper.getMoshi()
        // Malformed info JSON is caught here and gives null instead of an exception.
        val data = kotlin.runCatching {
            moshi.adapter<Map<String, Any?>>(RawJsonUtils.mapType).fromJson(info) as Map<String, Any?>?
        }.getOrNull()
        return data?.let { RawJsonUtils.valueAt(it, key.key) }
    }

    fun getLink(): String? {
        val info = this.info ?: return null
        if (info.isBlank()) return null
        // A new Moshi instance is built on each call. This parse has no runCatching, so malformed
        // info JSON throws out of fromJson instead of returning null.
        val moshi = Moshi.Builder()
            .add(TabType::class.java, TabType.parser)
            .add(Date::class.java, DateAdapter().nullSafe())
            .build()
        val json = moshi.adapter<Map<String, Any?>>(RawJsonUtils.mapType).fromJson(info) as Map<String, Any?>? ?: return null
        // The value under the top-level "url" key is cast to String, or gives null through the
        // elvis on the parse result when info has no JSON object.
        val link = RawJsonUtils.valueAt(json, "url").castTo(String::class.java)
        return link
    }

    fun getPluginLink(): String? {
        val info = this.info ?: return null
        if (info.isBlank()) return null
        val moshi = Moshi.Builder()
            .add(TabType::class.java, TabType.parser)
            .add(Date::class.java, DateAdapter().nullSafe())
            .build()
        val json = moshi.adapter<Map<String, Any?>>(RawJsonUtils.mapType).fromJson(info) as Map<String, Any?>? ?: return null
        val link = RawJsonUtils.valueAt(json, "plugin").castTo(String::class.java)
        return link
    }

    /**
     * Only checksum and category are compared. Two channels built by fromJson with the same id,
     * type, info, label, sort and variation language in the same category are equal even if root
     * or the event dates differ.
     */
    fun isEqual(channel: Channel): Boolean {
        return this.checksum == channel.checksum && this.category == channel.category
    }

    open fun localizedTitle(localize: I18n): String? {
        // Bookmarks channels always get a fixed translated title. Any other channel looks up a key
        // built from its id, such as "channel.42" for id 42, and falls back to the stored title
        // when the lookup gives null.
        return when (this.category) {
            SpecialChannelType.BOOKMARKS.storageKey -> localize.translateKey(StringKey.BOOKMARKS_TITLE)
            else -> localize.lookup("channel.${this.id}") ?: this.title
        }
    }

    /**
     * The write order must match the read order in ChannelCreator. root is written as the int 1 or
     * 0 because it has no boolean slot here.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(category)
        parcel.writeString(type)
        parcel.writeString(info)
        parcel.writeString(title)
        parcel.writeInt(if (root) 1 else 0)
        parcel.writeInt(sort)
        parcel.writeString(checksum)
        parcel.writeString(eventStart)
        parcel.writeString(eventEnd)
        parcel.writeString(variationLanguage)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ChannelCreator : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(
                id = parcel.readLong(),
                category = parcel.readString()!!,
                type = parcel.readString(),
                info = parcel.readString(),
                title = parcel.readString(),
                root = parcel.readInt() != 0,
                sort = parcel.readInt(),
                checksum = parcel.readString(),
                eventStart = parcel.readString(),
                eventEnd = parcel.readString(),
                variationLanguage = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<out Channel?> {
            return arrayOfNulls(size)
        }
    }

    fun getEventStartDate(): Date? {
        val eventStart = this.eventStart ?: return null
        // SimpleDateFormat is built per call and is not shared across threads. The XXX offset in
        // the pattern fixes the instant, and text that does not match the pattern makes parse
        // throw ParseException.
        @SuppressLint("SimpleDateFormat") val dateFormat = SimpleDateFormat(eventDateFormat)
        return dateFormat.parse(eventStart)
    }

    fun getEventEndDate(): Date? {
        val eventEnd = this.eventEnd ?: return null
        @SuppressLint("SimpleDateFormat") val dateFormat = SimpleDateFormat(eventDateFormat)
        return dateFormat.parse(eventEnd)
    }


    fun getPeopleFinderConfig(): Map<String, Any?>? {
        val peopleFinderConfig = getInfoProperty(WidgetField.PEOPLE_FINDER_CONFIG) ?: return null
        // Gives null when info is absent, malformed or lacks the property. Otherwise the stored
        // value is converted to a map.
        return peopleFinderConfig.parseAs(Map::class.java) as Map<String, Any?>?
    }

    fun isEventChannel(): Boolean {
        return getContentType() === PageType.EVENT
    }

    companion object {

        /**
         * An ISO-style pattern with milliseconds and a zone offset. toIsoDate formats in UTC, so
         * strings built by fromJson always end in "Z".
         */
        const val eventDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"

        @JvmField
        val CREATOR: Parcelable.Creator<Channel> = ChannelCreator()

        /**
         * Tries the seconds form first, then the minutes-only form. Both are read as UTC. Returns
         * null when neither pattern parses the input.
         */
        fun toIsoDate(dateString: String): String? {
            @SuppressLint("SimpleDateFormat") val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            @SuppressLint("SimpleDateFormat") val inputFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm")

            return kotlin.runCatching {
                inputFormat.timeZone = TimeZone.getTimeZone("UTC")
                val date = inputFormat.parse(dateString)!!

                @SuppressLint("SimpleDateFormat") val outputFormat = SimpleDateFormat(eventDateFormat)
                outputFormat.timeZone = TimeZone.getTimeZone("UTC")
                outputFormat.format(date)
            }.getOrElse {
                kotlin.runCatching {
                    inputFormat2.timeZone = TimeZone.getTimeZone("UTC")
                    val date = inputFormat2.parse(dateString)!!

                    @SuppressLint("SimpleDateFormat") val outputFormat = SimpleDateFormat(eventDateFormat)
                    outputFormat.timeZone = TimeZone.getTimeZone("UTC")
                    outputFormat.format(date)
                }.getOrNull()
            }

        }

        fun fromJson(json: ChannelJson, root: Boolean, category: String?): Channel {
            // An empty or null label falls back to name. The same chosen title goes into both the
            // checksum and the channel.
            val title = if (json.label.isNullOrEmpty()) json.name else json.label
            val basic = BasicChannel(
                id = json.id,
                channeltype = json.channeltype,
                channelinfo = json.channelinfo,
                label = title,
                sort = json.sort,
                variationLanguage = json.variationLanguage
            )
            // The checksum is derived from the data class string form of the basic fields
            val checksum = Checksums.hash(basic.toString())
            val moshi = MoshiHelper.getMoshi()

            // If info is absent or unparseable, infoJson is null, so both event dates end up null
            // without failing the whole build.
            val infoJson = json.channelinfo?.let {
                kotlin.runCatching {
                    moshi.adapter<Map<String, Any?>>(RawJsonUtils.mapType).fromJson(it) as Map<String, Any?>?
                }.getOrNull()
            }

            // An event date is kept only when it is stored as a string and toIsoDate can convert
            // it. Otherwise eventStart stays null.
            val eventStart = infoJson?.let { RawJsonUtils.valueAt(it, WidgetField.EVENT_START_DATE.key).castTo(String::class.java) }?.let {
                toIsoDate(it)
            }
            val eventEnd = infoJson?.let { RawJsonUtils.valueAt(it, WidgetField.EVENT_END_DATE.key).castTo(String::class.java) }?.let {
                toIsoDate(it)
            }

            return Channel(
                id = json.id,
                category = category ?: "platform_channel",
                type = json.channeltype,
                info = json.channelinfo,
                title = title,
                root = root,
                sort = json.sort,
                checksum = checksum,
                eventStart = eventStart,
                eventEnd = eventEnd,
                variationLanguage = json.variationLanguage
            )
        }

        /**
         * The checksum input is this data class's generated toString. Renaming, reordering or
         * adding properties changes every computed checksum, and with it isEqual results against
         * checksums already stored.
         */
        data class BasicChannel(
            val id: Long,
            val channeltype: String?,
            val channelinfo: String?,
            val label: String?,
            val sort: Int,
            val variationLanguage: String?,
        )

    }

}
