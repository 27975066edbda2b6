/*
 * Context node that holds a BasicProfile under a parent context and turns itself into a
 * ContextParcelable tagged BASIC_PROFILE.
 */
package app.article.detail;

import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable;

import app.article.model.BasicProfile;

public final class BasicProfileContext extends Context2 {

	// ==================================================================================
	// PROPERTIES
	// ==================================================================================

	public final BasicProfile profile;

	// ==================================================================================
	// INITIALIZATION
	// ==================================================================================

	public BasicProfileContext(BasicProfile profile, Context2 parent) {
		// A null parent is accepted here; getParcelable then writes no parent entry.
		super(parent);
		this.profile = profile;
	}

	// ==================================================================================
	// PROPERTIES
	// ==================================================================================

	@Override
	public ContextParcelable getParcelable() {
		//noinspection ConstantConditions
		Context2 parent = parentContext;
		// The parent's parcelable is built recursively, so the result nests the whole chain up to
		// a context with no parent.
		return new ContextParcelable(ContextKind.BASIC_PROFILE, profile, parent != null ? parent.getParcelable() : null, shouldHideTabBar);
	}
}
