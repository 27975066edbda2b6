package app.insert.plugin;

import android.util.Log;
import android.webkit.WebResourceResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Error handler of an inline plugin's web view: logs the HTTP status the page answered with. */
public final class StatusCodeLogger extends Lambda<Unit> implements Function1<WebResourceResponse, Unit> {
    public static final StatusCodeLogger INSTANCE = new StatusCodeLogger();

    private StatusCodeLogger() {
        super(1);
    }

    @Override
    public Unit invoke(WebResourceResponse response) {
        Log.w("PluginInsert", "Plugin page answered " + response.getStatusCode() + " " + response.getReasonPhrase());
        return Unit.INSTANCE;
    }
}
