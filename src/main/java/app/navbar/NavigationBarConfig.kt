package app.navbar

import app.theme.LocalImageResource

/**
 * hideTitle, buttons and style have no defaults, so callers must always pass them; equality
 * compares all eight fields.
 */
data class NavigationBarConfig (
    val defaultTitle: String? = null,
    val configuredTitle: String? = null,
    val logo: LocalImageResource? = null,
    val hideTitle: Boolean,
    val buttons: List<BarButton>,
    val style: NavigationBarScreen,
    val hideBar: Boolean = false,
    val imageStyle: TopBarStyle? = null,
    ) {

    /**
     * Calls onClick on each button in list order; with no buttons it does nothing.
     */
    fun dispatchAll(){
        for(b in buttons){
            b.onClick()
        }
    }

    /** Java callers' form of the constructor with its defaults mask (bit 1: default title, 2: title, 4: logo, 64: hide bar, 128: image style). */
    constructor(
        defaultTitle: String?, configuredTitle: String?, logo: LocalImageResource?, hideTitle: Boolean,
        buttons: List<BarButton>, style: NavigationBarScreen, hideBar: Boolean, imageStyle: TopBarStyle?,
        mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0) null else defaultTitle,
        if (mask and 2 != 0) null else configuredTitle,
        if (mask and 4 != 0) null else logo,
        hideTitle, buttons, style,
        if (mask and 64 != 0) false else hideBar,
        if (mask and 128 != 0) null else imageStyle
    )

    /** This config with [configuredTitle] replaced (Java callers' form of `copy(configuredTitle = ...)`). */
    fun withConfiguredTitle(configuredTitle: String?): NavigationBarConfig = copy(configuredTitle = configuredTitle)

    /** This config with [buttons] replaced (Java callers' form of `copy(buttons = ...)`). */
    fun withButtons(buttons: List<BarButton>): NavigationBarConfig = copy(buttons = buttons)
}
