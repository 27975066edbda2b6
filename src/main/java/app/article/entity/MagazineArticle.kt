/*
 * Holds one magazine article of a channel and can be passed between Android components as a
 * Parcelable. Instances are built from a timeline JSON Article through create, which adds the
 * channel, sort and source values the JSON does not carry. The media and meta fields stay raw JSON
 * strings and are parsed again each time mediaItems or valueFromMeta is called. Three comparisons
 * exist side by side: isEqual, articleMagazineContentIsEqual, and the full equals/hashCode pair.
 * writeToParcel and ArticleParcelCreator must read and write the fields in exactly the same order.
 */
package app.article.entity

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import app.client.Checksums
import app.json.MoshiHelper
import app.json.RawJsonUtils
import app.article.video.SizedEmbed
import app.article.video.MediaItem
import app.article.video.MediaType
import com.renmetix.androidcore.engine.timeline.json.Article
import java.util.Date

/**
 * Declaration order matches the positional order ArticleParcelCreator passes to this constructor,
 * so adding or moving a field means updating writeToParcel, createFromParcel, equals, hashCode and
 * toString together.
 */
data class MagazineArticle(
    val id: Long,
    val channelId: Long,
    val channelCategory: String,
    val cdate: Date,
    val mdate: Date,
    val link: String?,
    val title: String?,
    val intro: String?,
    val content: String?,
    val descr: String?,
    val authorId: String?,
    val authorName: String?,
    val media: String?,
    val meta: String?,
    val numberOfLikes: Int?,
    val numberOfComments: Int?,
    val liked: Boolean = false,
    val sort: Int?,
    val coverMedia: Boolean = false,
    val sourceId: Long
) : Parcelable {
    /**
     * Compares only the displayed body, media, author name and engagement values; differences in
     * id, dates, title, link, meta or sort are ignored.
     */
    fun articleMagazineContentIsEqual(article: MagazineArticle): Boolean = content == article.content
            && intro == article.intro
            && descr == article.descr
            && media == article.media
            && authorName == article.authorName
            && numberOfComments == article.numberOfComments
            && liked == article.liked
            && numberOfLikes == article.numberOfLikes

    /**
     * A computed getter: the media JSON is parsed on every access, so callers that use it
     * repeatedly should keep the returned list; a null media string yields an empty list.
     */
    val mediaItems: List<MediaItem>
        get() = media?.let{
            MediaItem.parseList(it, id)
        }?: listOf<MediaItem>()

    fun hasMediaOfType(type: MediaType): Boolean  = mediaItems.any { it.type == type }


    /**
     * Treats two articles as the same revision when identity fields and modification date match,
     * whatever their content.
     */
    fun isEqual(article: MagazineArticle): Boolean {
        return id == article.id
                && channelId == article.channelId
                && channelCategory == article.channelCategory
                && mdate == article.mdate
    }

    // Looks up [path] in the JSON meta; null when meta is missing or can't be parsed
    fun valueFromMeta(path: String, asList: Boolean = false): Any? {
        try {
            // The meta string is deserialized into a map on each call, and the path lookup is
            // delegated to RawJsonUtils.find.
            return meta?.let { MoshiHelper.getMoshi().adapter<Map<String, Any>>( RawJsonUtils.mapType).fromJson(it) }?.let {
                (RawJsonUtils.find<Any>(it, path)).let {
                    // With asList set, a List result is returned as a copy; any non-list result is
                    // returned unchanged even when asList is true.
                    if (asList && it is List<*>){
                        (it as? List<*>)?.toList()
                    } else it
                }
            }
        } catch (t: Throwable) {
            // Any failure, including malformed meta JSON, is logged without the cause and turned
            // into a null result, so null cannot be told apart from a missing key.
            Log.w("Article", "valueFromMeta parsing error")
            return null
        }
    }

    class ArticleParcelCreator : Parcelable.Creator<MagazineArticle> {
        /**
         * Reads fields in the exact write order; each nullable Int is a presence flag followed by
         * the value only when the flag is non-zero, e.g. numberOfLikes 5 is read as 1 then 5,
         * while null is a single 0.
         */
        override fun createFromParcel(source: Parcel): MagazineArticle =
                MagazineArticle(source.readLong(),
                        source.readLong(),
                        source.readString(),
                        source.readSerializable() as Date,
                        source.readSerializable() as Date,
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readInt() != 0,
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readInt() != 0,
                        source.readLong()
                )

        override fun newArray(size: Int): Array<out MagazineArticle?> = arrayOfNulls(size)
    }


    /**
     * Strings are written directly because Parcel handles null strings itself, while dates go
     * through Serializable and booleans become 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) =
            with(parcel) {writeLong(id)
                        writeLong(channelId);
                        writeString(channelCategory);
                        writeSerializable(cdate);
                        writeSerializable(mdate);
                        writeString(link);
                        writeString(title);
                        writeString(intro);
                        writeString(content);
                        writeString(descr);
                        writeString(authorId);
                        writeString(authorName);
                        writeString(media);
                        writeString(meta);
                        // The value is written only after a 1 flag; writing it unconditionally
                        // would shift every later field by one int on read.
                        if(numberOfLikes != null) { writeInt(1)
                            writeInt(numberOfLikes)
                        } else {
                            writeInt(0)
                        }
                        if(numberOfComments != null) { writeInt(1)
                            writeInt(numberOfComments)
                        } else {
                            writeInt(0)
                        }
                        writeInt(if(liked) 1 else 0);
                        if(sort != null) { writeInt(1)
                            writeInt(sort)
                        } else {
                            writeInt(0)
                        }
                        writeInt(if(coverMedia) 1 else 0);
                        writeLong(sourceId);
                        Unit }



    override fun describeContents(): Int = 0

    /**
     * Compares all twenty fields one by one, so any change, including like counts or meta, makes
     * two instances unequal.
     */
    override fun equals(other: Any?): Boolean = this === other || ((other is MagazineArticle)
            && this.id == other.id
            && this.channelId == other.channelId
            && this.channelCategory == other.channelCategory
            && this.cdate == other.cdate
            && this.mdate == other.mdate
            && this.link == other.link
            && this.title == other.title
            && this.intro == other.intro
            && this.content == other.content
            && this.descr == other.descr
            && this.authorId == other.authorId
            && this.authorName == other.authorName
            && this.media == other.media
            && this.meta == other.meta
            && this.numberOfLikes == other.numberOfLikes
            && this.numberOfComments == other.numberOfComments
            && this.liked == other.liked
            && this.sort == other.sort
            && this.coverMedia == other.coverMedia
            && this.sourceId == other.sourceId )

    /**
     * Joins title, content, intro, descr, media, meta and authorName into a list string such as
     * "[T, null, ...]" and hashes it; like and comment counts, liked and dates do not affect the
     * checksum.
     */
    val contentChecksum: String
        get() = content.let { listOf<String?>(title, it,intro, descr, media, meta, authorName) }.toString().let(Checksums::hash)

    val featuredMediaItem: MediaItem?
        get() = mediaItems.firstOrNull { it.isFeatured() }

    /**
     * Prefers the featured item when it is a SizedEmbed; otherwise falls back to the first
     * SizedEmbed in list order, and is null when none exists.
     */
    val mediaItemForCell: SizedEmbed?
        get() =  (featuredMediaItem as? SizedEmbed)?: (mediaItems.filterIsInstance<SizedEmbed>().firstOrNull())

    /**
     * Uses the same fields as equals with the usual 31 multiplier, so equal articles always share
     * a hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + channelCategory.hashCode()
        result = 31 * result + cdate.hashCode()
        result = 31 * result + mdate.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (intro?.hashCode() ?: 0)
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (descr?.hashCode() ?: 0)
        result = 31 * result + (authorId?.hashCode() ?: 0)
        result = 31 * result + (authorName?.hashCode() ?: 0)
        result = 31 * result + (media?.hashCode() ?: 0)
        result = 31 * result + (meta?.hashCode() ?: 0)
        result = 31 * result + (numberOfLikes?.hashCode() ?: 0)
        result = 31 * result + (numberOfComments?.hashCode() ?: 0)
        // Booleans contribute 1 or 0 instead of Boolean.hashCode, which still stays consistent
        // with equals.
        result = 31 * result + (if (liked) 1 else 0)
        result = 31 * result + (sort?.hashCode() ?: 0)
        result = 31 * result + (if (coverMedia) 1 else 0)
        result = 31 * result + sourceId.hashCode()
        return result
    }

    /**
     * Prints every field, including the full content and meta strings, under the label Article.
     */
    override fun toString(): String = "Article(id=$id, channelId=$channelId, channelCategory=$channelCategory, cdate=$cdate, mdate=$mdate, link=$link, title=$title, intro=$intro, content=$content, descr=$descr, authorId=$authorId, authorName=$authorName, media=$media, meta=$meta, numberOfLikes=$numberOfLikes, numberOfComments=$numberOfComments, liked=$liked, sort=$sort, coverMedia=$coverMedia, sourceId=$sourceId)"


    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MagazineArticle> = ArticleParcelCreator()

        /**
         * authorId is used only when the JSON has no authorUid, and a null liked flag in the JSON
         * becomes false.
         */
        fun create(
            json: com.renmetix.androidcore.engine.timeline.json.Article,
            sourceId: Long,
            channelId: Long,
            channelCategory: String,
            sort: Int ,
            coverMedia: Boolean,
            authorId: String? = null
        ): MagazineArticle {
            // cdate and mdate are asserted non-null, so JSON without either date throws a
            // NullPointerException here instead of creating an article.
            return MagazineArticle(
                id = json.id.toLong(),
                channelId = channelId,
                channelCategory = channelCategory,
                cdate = json.cdate!!,
                mdate = json.mdate!!,
                link = json.link,
                title = json.title,
                intro = json.intro,
                descr = json.descr,
                content = json.content,
                authorId = json.authorUid?:authorId,
                authorName = json.author,
                media = json.media,
                meta = json.meta,
                numberOfLikes = json.numLikes,
                numberOfComments = json.numComments,
                liked = json.liked?:false,
                sort = sort,
                coverMedia = coverMedia,
                sourceId = sourceId
            )
        }

    }

}
