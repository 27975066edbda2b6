package app.config2;

/**
 * Each constant carries the folder name used for its section.
 */
public enum ConfigSection {
    RESOURCES("resources"),
    LAYOUT("layout"),
    CONFIG("config"),
    CONTEXTUAL("contextual"),
    SELECTORS("selectors"),
    I18N("i18n"),
    PLUGINS("plugins"),
    SETTINGS("settings"),
    WIZARDS("wizards"),
    BEHAVIOR("behavior"),
    CONDITIONS("conditions");

    public final String folder;

    ConfigSection(String folder) {
        this.folder = folder;
    }
}
