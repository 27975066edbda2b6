/*
 * Holds an optional title, option labels and cancel label for a menu.
 */
package app.alert

data class AlertMenuParams(
    val title: String?,
    val options: Array<String>?,
    val cancel: String?
) {
    companion object
}
