/*
 * Wraps a plugin entity insert as a grid cell that hosts an inline plugin. At construction it
 * prepares factories for a web view client and a chrome client from the screen's app components.
 * It also derives result from the sync manager's token state through a mapper that builds
 * InlinePluginParams. Each mapper call rebuilds the plugin URL from the entity and the current
 * preferences, so the URL reflects the state at the time of the call. Identity checks look at the
 * entities of two plugin inserts, and content checks look at their params.
 */
package app.insert.plugin;

import kotlin.jvm.functions.Function1;
import a0.v.c.h;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.LiveData;

import app.grid.CellItem;
import app.article.detail.Context2;
import app.insert.InsertItem;
import app.plugin.ContainerType;
import app.plugin.InlinePluginParams;
import app.plugin.PluginChromeClient;
import app.plugin.PluginWebViewClient;

import okhttp3.HttpUrl;

import e.d.a.b.c.q.d;

public final class PluginInsert extends InsertItem {
  public final EntityInsert data;
  public final kotlin.Lazy loader;
  public final kotlin.Lazy source;
  public final LiveData<InlinePluginParams> result;
  public final int columnSpan;
  public final int layoutId;

  public PluginInsert(EntityInsert data, final Context2 context) {
    super(data, context, null);
    this.data = data;
    // The web view client receives StatusCodeLogger.INSTANCE as the callback that takes a
    // WebResourceResponse.
    loader = d.N1(() -> new PluginWebViewClient(context.getRoot().screen.appComponents, StatusCodeLogger.INSTANCE));
    source = d.N1(() -> new PluginChromeClient(context.getRoot().screen.appComponents));
    // Builds the inline plugin parameters for each value of the plugin source.
    final class PluginParamsMapper extends Lambda<InlinePluginParams> implements Function1<String, InlinePluginParams> {
      @Override
      public InlinePluginParams invoke(String source) {
        HttpUrl url = PluginInsert.this.data.entity.buildUrl(false, context.getRoot().screen.appComponents.prefs);
        // The mapper's input string is passed as the second argument, and the container type is
        // fixed to INLINE.
        return new InlinePluginParams(url.toString(), source, PluginInsert.this.data.entity.getUseCustomUserAgent(), ContainerType.INLINE, false, null, false);
      }

      public PluginParamsMapper() {
        super(1);
      }
    }
    result = d.Z1(context.getRoot().screen.appComponents.syncManager.tokenState, new PluginParamsMapper());
    columnSpan = this.data.entity.getColumnSpan();
    layoutId = com.renmetix.albertschweitzer.R.layout.cell_plugin_insert;
  }

  @Override
  public boolean isSameItem(CellItem item) {
    // An item of any other type is never the same item, and hasSameContents treats it the same
    // way.
    if (!(item instanceof PluginInsert)) {
      return false;
    }
    return h.a(data.entity, ((PluginInsert) item).data.entity);
  }

  @Override
  public boolean hasSameContents(CellItem item) {
    if (!(item instanceof PluginInsert)) {
      return false;
    }
    return h.a(data.getParams(), ((PluginInsert) item).data.getParams());
  }

  @Override
  public int getLayoutResId() {
    return layoutId;
  }

  @Override
  public int getDefaultSpan() {
    return columnSpan;
  }
}
