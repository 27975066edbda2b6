/*
 * Zero-argument loader returning AppConfig.lookupMap for one section chosen by kind: 0 CONTEXTUAL,
 * 1 I18N, 2 RESOURCES, 3 SELECTORS.
 */
package unnamed;

import app.config2.AppConfig;
import app.config2.ConfigSection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class SelectorsLoader extends Lambda implements Function0 {
    public final int kind;
    /**
     * Must be an AppConfig; the cast happens on each invoke, so a wrong type surfaces only when
     * the loader runs.
     */
    public final Object config;

    public SelectorsLoader(int i, Object obj) {
        super(0);
        this.kind = i;
        this.config = obj;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                return AppConfig.lookupMap((AppConfig) this.config, ConfigSection.I18N);
            }
            if (kind == 2) {
                return AppConfig.lookupMap((AppConfig) this.config, ConfigSection.RESOURCES);
            }
            if (kind != 3) {
                // Kinds above 3 or below 0 throw NullPointerException.
                throw null;
            }
            return AppConfig.lookupMap((AppConfig) this.config, ConfigSection.SELECTORS);
        }
        return AppConfig.lookupMap((AppConfig) this.config, ConfigSection.CONTEXTUAL);
    }
}
