/*
 * Article context for social posts. The first layout type renders as a SocialPostCellItem and the
 * cell style is SOCIAL. There is no picture, and the title is the article author's name prefixed
 * with @.
 */
package app.article.detail;

import java.util.Map;

import app.article.cell.ArticleCell;
import app.article.cell.CellStyle;
import app.article.cell.SocialPostCellItem;
import app.empty.ContentLayout;
import app.theme.CardStyle;
import com.renmetix.androidcore.engine.timeline.ArticleDetail;

public class SocialArticleContext extends ArticleContext {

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
			// Other layout types and non-ContentLayout styles defer to the article context's
			// renderer.
			if (((ContentLayout)style).getLayoutType().ordinal() == 0) {
				return new SocialPostCellItem(this, data);
			}
		}

		return super.createRenderer(style, data);
	}

	@Override
	public CellStyle resolveCellType() {
		return CellStyle.SOCIAL;
	}

	public String getPicture() {
		return null;
	}

	@Override
	public String getTitleText() {
		// A null author name gives a null title rather than a bare @; e.g. author newsdesk gives
		// @newsdesk.
		String authorName = getArticle().getAuthorName();
		return authorName == null ? null : "@" + authorName;
	}

	// ==================================================================================
	// PROPERTIES
	// ==================================================================================

	public SocialArticleContext(ArticleDetail content, Context2 parent) {
		super(content, parent);
	}

	/** The label a social post cell shows for its poster (the handle, or the reporter's name). */
	public String socialLabel() {
		// This goes through getTitleText, so an override such as the author context's
		// profile-based name changes this label too.
		return getTitleText();
	}
}
