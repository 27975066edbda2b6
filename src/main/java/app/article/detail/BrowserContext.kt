package app.article.detail

/**
 * Context of a web page opened in the app's own browser screen.
 */
class BrowserContext(parent: Context2) : ComponentContext(parent) {
    /**
     * Starts as not an overlay; the var lets a caller change that.
     */
    override var isOverlay: Boolean = false
}
