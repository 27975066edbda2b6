/*
 * When invoked, reads the multiline flag from a question map and treats a missing value as false;
 * TextQuestion builds its multiline field from it.
 */
package app.survey.question;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.json.RawJsonUtils;
import java.util.Map;

public final class MultilineProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public final Map map;

    @Override
    public Boolean invoke() {
        Boolean bool = (Boolean) RawJsonUtils.valueAt(this.map, "multiline").castTo(Boolean.class, false);
        // Never returns null, so TextQuestion can unbox the result directly.
        return Boolean.valueOf(bool != null ? bool.booleanValue() : false);
    }

    public MultilineProvider(Map map) {
        super(0);
        this.map = map;
    }
}
