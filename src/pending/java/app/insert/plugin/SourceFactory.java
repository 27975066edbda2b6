/*
 * Creates the plugin chrome client on demand. Each invoke builds a new PluginChromeClient from
 * d.b1 applied to the plugins service's app context, reading the environment from the context at
 * call time.
 */
package app.insert.plugin;

import kotlin.jvm.internal.Lambda;

import app.core.main.ui.context.Context;
import app.plugin.PluginChromeClient;

import e.d.a.b.c.q.d;

public final class SourceFactory extends Lambda<PluginChromeClient> implements kotlin.jvm.functions.Function0<PluginChromeClient> {
  public final Context context;

  @Override
  public PluginChromeClient invoke() {
    return new PluginChromeClient(d.b1(context.getEnvironment().services.plugins.appContext));
  }

  public SourceFactory(Context context) {
    super(0);
    this.context = context;
  }
}
