/*
 * Article context for posts shown under their author. It picks a flex reporter cell for the first
 * layout type and fixes the author's picture and display name once, at construction. The social
 * article context handles everything else.
 */
package app.article.detail;

import java.util.Map;

import app.article.cell.ArticleCell;
import app.article.cell.FlexReporterPostCellItem;
import app.article.entity.ContactProfile;
import app.empty.ContentLayout;
import app.i18n.StringKey;
import app.theme.CardStyle;
import com.renmetix.androidcore.engine.timeline.ArticleDetail;

public final class AuthorArticleContext extends SocialArticleContext {

	// ==================================================================================
	// RENDERING
	// ==================================================================================

	@Override
	public ArticleCell createRenderer(CardStyle style, Map<String, ? extends Object> data) {
		if (style == null) {
			a0.v.c.h.g("style");
			throw null;
		}
		if (style instanceof ContentLayout) {
			// Only the layout type with ordinal 0 gets the reporter cell; other layouts and
			// non-ContentLayout styles go to the social parent.
			if (((ContentLayout)style).getLayoutType().ordinal() == 0) {
				return new FlexReporterPostCellItem(this, data);
			}
		}

		return super.createRenderer(style, data);
	}

	// ==================================================================================
	// PROPERTIES
	// ==================================================================================

	public AuthorArticleContext(ArticleDetail content, Context2 parent) {
		super(content, parent);
		ContactProfile authorsProfile = content.getAuthorsProfile();
		this.picture = authorsProfile != null
				? authorsProfile.getPicture()
				: null;
		ContactProfile authorsProfile1 = content.getAuthorsProfile();
		String authorsName = authorsProfile1 != null
				? authorsProfile1.getFullName()
				: null;
		// The name falls back in order: the profile's full name, then the article's own author
		// name, then the translated unknown-user text; e.g. no profile and article author newsdesk
		// gives newsdesk.
		if (authorsName != null) {
			this.authorName = authorsName;
		} else {
			String contentProvidersName = content.getArticle().getAuthorName();
			if (contentProvidersName != null) {
				this.authorName = contentProvidersName;
			} else {
				this.authorName = getLocaleConfig().translateKey(StringKey.UNKNOWN_USER);
			}
		}
	}

	@Override
	public String getPicture() {
		return picture;
	}

	@Override
	public String getTitleText() {
		return authorName;
	}

	public final String picture;

	public final String authorName;
}
