/*
 * Maps an ArticleWithProfiles to its article's content checksum. Along the way it stores a new
 * ArticleDetail on the owner's context and pushes the comment count into that context's live data.
 * A null input, or a missing article, gives a null result.
 */
package app.article.detail;

import com.renmetix.androidcore.engine.timeline.ArticleDetail;

import app.article.ArticleToolbar;
import app.article.entity.MagazineArticle;
import app.article.model.ArticleWithProfiles;

public final class ArticleDetailMapper extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public final ArticleToolbar owner;

	public ArticleDetailMapper(ArticleToolbar owner) {
		super(1);
		this.owner = owner;
	}

	@Override
	public Object invoke(Object value) {
		ArticleWithProfiles value1 = (ArticleWithProfiles) value;
		String checksum = null;
		if (value1 != null) {
			owner.context.detail =
					new ArticleDetail(value1.getArticle(), value1.getSource(), value1.getTags(), value1.getAuthorsProfile());
			androidx.lifecycle.MutableLiveData commentCountLive = owner.context.getCommentCountLive();
			Integer numberOfComments;
			MagazineArticle magazineArticle1 = value1.getArticle();
			// A missing article or a null comment count is sent as 0.
			e.d.a.b.c.q.d.i(commentCountLive, (magazineArticle1 != null &&
					(numberOfComments = magazineArticle1.getNumberOfComments()) != null) ? numberOfComments : 0);
			MagazineArticle magazineArticle = value1.getArticle();
			if (magazineArticle != null) {
				checksum = magazineArticle.getContentChecksum();
			}
		}
		return checksum;
	}
}
