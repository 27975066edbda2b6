/*
 * Maps an AnalyticsEventData to its stored jsonValue text through the shared instance, for example
 * when collecting a batch's payloads. A null argument ends with an exception instead of a value.
 */
package analytics;

import kotlin.jvm.functions.Function1;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JsonValueSelector extends Lambda implements Function1 {
    public static final JsonValueSelector instance = new JsonValueSelector();

    public JsonValueSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        AnalyticsEventData analyticsEventData = (AnalyticsEventData) obj;
        if (analyticsEventData != null) {
            return analyticsEventData.jsonValue;
        }
        Intrinsics.g("it");
        throw null;
    }
}
