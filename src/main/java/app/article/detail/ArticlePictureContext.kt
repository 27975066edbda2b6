/*
 * Supplies the article picture from a meta value.
 */
package app.article.detail

import com.renmetix.androidcore.engine.timeline.ArticleDetail

class ArticlePictureContext(
	detailRepository: ArticleDetail,
	parent: Context2,
) : SocialArticleContext(detailRepository, parent) {


	/**
	 * A null meta value gives null; a non-String throws.
	 */
	override fun getPicture(): String? = article.valueFromMeta("renmetixArticleProps.author.picture.url") as String?

}
