package app.insert.plugin;

import a0.n;
import a0.v.b.l_2;
import a0.v.c.i;

import android.webkit.WebResourceResponse;

public final class StatusCodeLogger extends i implements l_2<WebResourceResponse, n> {
  public static final StatusCodeLogger INSTANCE = new StatusCodeLogger();

  @Override
  public n h(WebResourceResponse response) {
    // The status code is read but not used.
    response.getStatusCode();
    return n.a;
  }

  public StatusCodeLogger() {
    super(1);
  }
}
