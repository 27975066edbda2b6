package app.config2;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.json.RawJsonUtils;
import app.theme.Theme;

import java.util.ArrayList;
import java.util.Map;

/**
 * Wraps each media entry in a Theme under the same key. Absent media gives an empty map.
 */
public final class ThemesProvider extends Lambda implements Function0 {
    public final AppConfig repository;

    @Override
    public final Map invoke() {
        Map media = (Map)this.repository.lazyMedia.getValue();
        Map themes;
        if (media != null) {
            ArrayList pairs = new ArrayList<>(media.size());
            for (Object item : media.entrySet()) {
                Map.Entry entry = (Map.Entry)item;
                // Keys must be Strings and values must be Maps, or these casts throw.
                String key = (String)entry.getKey();
                Map values = (Map)entry.getValue();
                Theme theme = new Theme(key, values);
                pairs.add(new Pair(key, theme));
            }
            themes = e.d.a.b.c.q.d.Y2(pairs);
        } else {
            themes = MapsKt.emptyMap();
        }

        // The map goes through RawJsonUtils.copy before it is returned.
        return RawJsonUtils.copy(themes);
    }

    public ThemesProvider(AppConfig config) {
        super(0);
        this.repository = config;
    }
}
