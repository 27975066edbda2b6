/*
 * Ascending width thresholds, each paired with the CSS size label ImageMediaItem applies.
 */
package app.article.video

enum class ImageSize(val maxWidth: Int, val label: String) {
    XSMALL(48, "xsmall"),
    SMALL(140, "small"),
    MEDIUM(320, "medium"),
    LARGE(768, "large"),
    XLARGE(1024, "xlarge");

    companion object
}
