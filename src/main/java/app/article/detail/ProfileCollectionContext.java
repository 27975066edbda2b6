/*
 * Context for a ProfileCollection under a required parent. It has a fixed translated title and a
 * parcelable tagged PROFILE_COLLECTION that nests the parent chain.
 */
package app.article.detail;

import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable;

import app.article.entity.ProfileCollection;
import app.i18n.StringKey;

public final class ProfileCollectionContext extends Context2 {

	// ==================================================================================
	// PROPERTIES
	// ==================================================================================

	public final ProfileCollection collection;

	// ==================================================================================
	// INITIALIZATION
	// ==================================================================================

	public ProfileCollectionContext(ProfileCollection collection, Context2 parent) {
		super(parent);
		// A null collection or parent stops construction here.
		if (collection == null) {
			a0.v.c.h.g("collection");
			throw null;
		}
		if (parent == null) {
			a0.v.c.h.g("parent");
			throw null;
		}

		this.collection = collection;
	}

	// ==================================================================================
	// PROPERTIES
	// ==================================================================================

	@Override
	public String getTitle2() {
		// The title ignores the collection and always uses the people-finder key, translated with
		// the root context's locale config rather than this context's own.
		return getRoot().getLocaleConfig().translateKey(StringKey.PEOPLEFINDER_TITLE);
	}

	@Override
	public ContextParcelable getParcelable() {
		//noinspection ConstantConditions
		Context2 parent = parentContext;
		// The collection is stored as the payload, and the parent's parcelable is built
		// recursively.
		return new ContextParcelable(ContextKind.PROFILE_COLLECTION, collection, parent != null ? parent.getParcelable() : null, shouldHideTabBar);
	}
}
