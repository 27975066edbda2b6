/*
 * Screen orientations, each paired with its lowercase string value.
 */
package app.layout.mode

enum class Orientation(@JvmField val value: String){
    PORTRAIT("portrait"),
    LANDSCAPE("landscape");

    companion object

}
