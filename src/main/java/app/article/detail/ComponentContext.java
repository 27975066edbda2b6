/*
 * Context with no content of its own that links to a required parent and serializes as COMPONENT,
 * with the parent chain nested.
 */
package app.article.detail;

import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable;

public class ComponentContext extends Context2 {

	public ComponentContext(Context2 parent) {
		super(parent);
		if (parent == null) {
			a0.v.c.h.g("parent");
			throw null;
		}
	}

	@Override
	public ContextParcelable getParcelable() {
		Context2 parent = parentContext;
		return new ContextParcelable(ContextKind.COMPONENT, null, parent != null ? parent.getParcelable() : null, shouldHideTabBar);
	}
}
