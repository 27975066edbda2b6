package app.article.detail;

import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable;

import app.client.AppConfig;

public final class RootContext extends Context2 {
	public final AppConfig screen;

	public RootContext(AppConfig screen) {
		super(null);
		this.screen = screen;
	}

	@Override
	public ContextParcelable getParcelable() {
		return new ContextParcelable(ContextKind.ROOT, null, null, shouldHideTabBar);
	}
}
