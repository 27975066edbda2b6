package app.config2;

import a0.q.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.json.RawJsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds one ArticleSelector per "article" config map, base entries from the flags first, then
 * entries from images; a fresh list is built on every call.
 */
public final class ArticleConfigsProvider extends Lambda implements Function0 {
    public final AppConfig repository;

    @Override
    public final List invoke() {
        Map flags = (Map)this.repository.lazyFlags.getValue();
        List baseConfigs;
        // When flags are absent or castTo gives null, the base list is empty, so the extra entries
        // still apply.
        if (flags == null || (baseConfigs = RawJsonUtils.valueAt(flags, "article").castTo(List.class, true)) == null) {
            baseConfigs = EmptyList.INSTANCE;
        }
        List extraConfigs = RawJsonUtils.valueAt(this.repository.images, "article").castTo(List.class, true);
        List allConfigs = CollectionsKt.plus(baseConfigs, extraConfigs == null ? EmptyList.INSTANCE : extraConfigs);
        ArrayList selectors = new ArrayList<>(e.d.a.b.c.q.d.q0(allConfigs, 10));
        for (Object item : allConfigs) {
            // Every element must be a Map, or this cast throws ClassCastException.
            Map map = (Map)item;
            // Each selector gets its own finder, all bound to the same repository.
            ChannelSelectorFinder finder = new ChannelSelectorFinder(this.repository);
            selectors.add(new ArticleSelector(finder, map));
        }

        return selectors;
    }

    public ArticleConfigsProvider(AppConfig config) {
        super(0);
        this.repository = config;
    }
}
