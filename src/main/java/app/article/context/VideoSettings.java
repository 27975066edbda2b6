/*
 * Settings for the video feature. They add a preferred media ratio, read through asFloat from the
 * StyleKey.PREFERRED_MEDIA_RATIO key, with 0.5625 used whenever that read yields null.
 */
package app.article.context;

import app.json.RawJsonUtils;
import app.theme.StyleKey;

import java.util.Map;

public final class VideoSettings extends FeatureSettings {
    public final float getPreferredMediaRatio() {
        Float valueAt = RawJsonUtils.valueAt(settings, StyleKey.PREFERRED_MEDIA_RATIO.key).asFloat();
        if (valueAt != null) {
            return valueAt.floatValue();
        }
        return 0.5625F;
    }

    public VideoSettings(Map<String, ? extends Object> settings) {
        super(settings);
    }
}
