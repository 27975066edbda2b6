package app.shared.core;

/** Build constants (Gradle generates this class; this build has none): the hosts of the app's universal links. */
public final class BuildConfig {
    public static final String[] APP_UNIVERSAL_LINK_DOMAINS = app.core.AppConfig.trustedHosts;
}
