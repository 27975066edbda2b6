/*
 * Takes a tweet article's picture from its author's profile image URL.
 */
package app.article.detail

import app.article.entity.MagazineArticle
import com.renmetix.androidcore.engine.timeline.ArticleDetail

open class TweetArticleDetail(detail: ArticleDetail, p: Context2) : SocialArticleContext(detail, p) {

    /**
     * Removes every "_normal" from the URL; a missing or non-string value, or any throw, gives
     * null.
     */
    override fun getPicture(): String? = try {
            (article.valueFromMeta("tweet.user.profile_image_url_https") as? String)?.replace(
                "_normal", ""
            )
        } catch (e: Throwable) {
            null
        }

}
