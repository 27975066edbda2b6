/*
 * Context node that pairs an AdInsert with a required parent context.
 */
package app.article.detail;

import app.insert.ad.AdInsert;

public final class ItemContext extends Context2 {

	// ==================================================================================
	// PROPERTIES
	// ==================================================================================

	public final AdInsert content;

	// ==================================================================================
	// INITIALIZATION
	// ==================================================================================

	public ItemContext(AdInsert content, Context2 parent) {
		// super(parent) runs before the null check, so the base constructor already has the parent
		// when a null one is turned away; the content may be null.
		super(parent);
		if (parent == null) {
			a0.v.c.h.g("parent");
			throw null;
		}

		this.content = content;
	}

}
