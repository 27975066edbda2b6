/*
 * Bundles a magazine article with its source, a tag list and an optional author profile, and
 * writes it to an Android Parcel field by field. writeToParcel writes the parts in a fixed order,
 * and ParcelCreator must read them back in exactly that order, because a Parcel stores no field
 * names. The optional profile is preceded by an int flag: 1 when present, 0 when absent.
 */
package com.renmetix.androidcore.engine.timeline

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.article.entity.ContactProfile
import app.article.entity.MagazineArticle
import app.article.entity.Source

@Keep
data class ArticleDetail(
    val article : MagazineArticle,
    val source : Source,
    val tags : List<String>,
    val authorsProfile : ContactProfile? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        article.writeToParcel(parcel, 0)
        source.writeToParcel(parcel, 0)
        parcel.writeStringList(tags)
        if (authorsProfile != null) {
            parcel.writeInt(1)
            authorsProfile.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR : Parcelable.Creator<ArticleDetail> = ParcelCreator()
    }
    class ParcelCreator : Parcelable.Creator<ArticleDetail> {
        /**
         * The !! relies on writeToParcel always writing a non-null tag list, since tags is
         * non-nullable.
         */
        override fun createFromParcel(`in`: Parcel): ArticleDetail {
            return ArticleDetail(
                MagazineArticle.CREATOR.createFromParcel(`in`),
                Source.CREATOR.createFromParcel(`in`),
                `in`.createStringArrayList()!!,
                if (`in`.readInt() != 0) ContactProfile.CREATOR.createFromParcel(`in`) else null
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<out ArticleDetail?> {
            return Array<ArticleDetail?>(size) { null }
        }
    }

}
