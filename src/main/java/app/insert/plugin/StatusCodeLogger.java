/*
 * Provides one shared single-argument callback over WebResourceResponse, which PluginWebViewClient
 * receives. invoke touches only the response's status code, keeps no state and always returns
 * Unit.
 */
package app.insert.plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.webkit.WebResourceResponse;

public final class StatusCodeLogger extends Lambda<Unit> implements Function1<WebResourceResponse, Unit> {
  public static final StatusCodeLogger INSTANCE = new StatusCodeLogger();

  @Override
  public Unit invoke(WebResourceResponse response) {
    // The status code is read but not used.
    response.getStatusCode();
    return Unit.INSTANCE;
  }

  public StatusCodeLogger() {
    super(1);
  }
}
