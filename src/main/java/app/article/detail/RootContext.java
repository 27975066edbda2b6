package app.article.detail;

import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable;

import app.client.AppConfig;

/**
 * Top of a context chain: it has no parent, so ContextChainIterator stops here.
 */
public final class RootContext extends Context2 {
	public final AppConfig screen;

	public RootContext(AppConfig screen) {
		super(null);
		this.screen = screen;
	}

	@Override
	public ContextParcelable getParcelable() {
		// Payload and parent parcelable are always null; only the tab-bar flag varies.
		return new ContextParcelable(ContextKind.ROOT, null, null, shouldHideTabBar);
	}

	/** The app's Retrofit client (the platform services' base). */
	public final app.client.RetrofitClient getPlatformServices() {
		return screen.appComponents.settings;
	}

	/** The session holder that reaches the hosting activity (keyboard, dialogs). */
	public final app.core.SessionHolder hostContext() {
		return getAccount();
	}
}
