package app.core;

/** Build-time settings: the language the build forces on its texts (none: the device's language). */
public final class BuildInfo {
    /**
     * Static and mutable, so a value set here applies to the whole process.
     */
    public static String language = null;

    private BuildInfo() {
    }
}
