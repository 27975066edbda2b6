/*
 * Creates the plugin web view client on demand. Each invoke builds a new PluginWebViewClient from
 * d.b1 applied to the plugins service's app context, with StatusCodeLogger.INSTANCE as its
 * response callback.
 */
package app.insert.plugin;

import kotlin.jvm.internal.Lambda;

import app.core.main.ui.context.Context;
import app.plugin.PluginWebViewClient;

import e.d.a.b.c.q.d;

public final class LoaderFactory extends Lambda<PluginWebViewClient> implements kotlin.jvm.functions.Function0<PluginWebViewClient> {
  public final Context context;

  @Override
  public PluginWebViewClient invoke() {
    return new PluginWebViewClient(d.b1(context.getEnvironment().services.plugins.appContext), StatusCodeLogger.INSTANCE);
  }

  public LoaderFactory(Context context) {
    super(0);
    this.context = context;
  }
}
