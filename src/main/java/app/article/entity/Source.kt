/*
 * Describes a content source; fromJson picks its raw kind from SourceJson, resolves it to a
 * PostType and keeps that type's code as rawType.
 */
package app.article.entity

import android.os.Parcel
import android.os.Parcelable
import app.i18n.I18n
import app.posts.type.PostType
import com.renmetix.androidcore.engine.conf.json.SourceJson

data class Source(
    val id: Long,
    val title: String?,
    val kind: String?,
    val rawType: String
) : Parcelable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, copy and the
     * parcel; an unparceled Source has sort 0.
     */
    var sort = 0

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!
    )

    fun localizedTitle(localize: I18n): String {
        // Prefers a translation keyed by id, then the title, then a generated label such as
        // "Source 7" for id 7.
        return localize.lookup("source.$id") ?: title ?: "Source $id"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(kind)
        parcel.writeString(rawType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Source> {
        override fun createFromParcel(parcel: Parcel): Source {
            return Source(parcel)
        }

        override fun newArray(size: Int): Array<Source?> {
            return arrayOfNulls(size)
        }

        fun fromJson(json: SourceJson, map: Map<String, String>?): Source {
            // Takes the first non-empty value of kind and srckind; srctype is used as it is, even
            // if it is empty or null.
            val srcType = json.kind?.takeIf { it.isNotEmpty() } ?: json.srckind?.takeIf { it.isNotEmpty() } ?: json.srctype
            // Tries srcType as a post type code, then as a source name, then through the optional
            // map, and falls back to NORMAL; for example, "twitter-list" becomes TWEET via
            // fromSrcType if fromCode gives null.
            val postType = srcType?.let { PostType.fromCode(it) ?: fromSrcType(it) }
                ?: map?.get(srcType)?.let(PostType::fromCode)
                ?: PostType.NORMAL

            return Source(
                id = json.id,
                title = json.label?.takeIf { it.isNotEmpty() } ?: json.name,
                kind = srcType,
                rawType = postType.code
            ).apply {
                sort = json.sort
            }
        }

        // Maps source type names that are not post type codes themselves
        private fun fromSrcType(srcType: String): PostType? = when (srcType) {
            "socialwall" -> PostType.REPORTER
            "linkedin-group" -> PostType.LINKED_IN
            "twitter" -> PostType.TWEET
            "twitter-list" -> PostType.TWEET
            "instagram" -> PostType.INSTAGRAM
            "yammer-group" -> PostType.YAMMER_POST
            "facebook" -> PostType.FACEBOOK_POST
            "facebook-page-feed" -> PostType.FACEBOOK_POST
            "facebook-ad" -> PostType.FACEBOOK_AD
            "linkedin" -> PostType.LINKED_IN
            "youtube-channel" -> PostType.YOUTUBE
            else -> null
        }
    }
}
