/*
 * Static settings: a one-entry trustedHosts array, a map from host names to pin strings of the
 * form sha256/ followed by Base64, and a fallbackPin that is null.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;

public final class
AppConfig {
    public static final String[] trustedHosts = {"app.customer.example"};
    /**
     * The map is filled by an instance initializer in an anonymous HashMap subclass. Four hosts
     * share one pin string, and one host has a different one.
     */
    public static final Map<String, String> pinsByHost = new HashMap<String, String>() {
        {
            put("core.vendor.example", "sha256/BTvA5IiQzOyFNuOjXR5ov1lbXW/Eq9ZWi44NIse5ijw=");
            put("community.vendor.example", "sha256/BTvA5IiQzOyFNuOjXR5ov1lbXW/Eq9ZWi44NIse5ijw=");
            put("relay.vendor.example", "sha256/BTvA5IiQzOyFNuOjXR5ov1lbXW/Eq9ZWi44NIse5ijw=");
            put("tenant.vendor-cloud.example", "sha256/lwI+7up9azBlUNlHkga3fbKwLQncHegfeVBmjXLccPg=");
            put("push.vendor.example", "sha256/BTvA5IiQzOyFNuOjXR5ov1lbXW/Eq9ZWi44NIse5ijw=");
        }
    };
    public static final String fallbackPin = null;
}
