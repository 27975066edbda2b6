/*
 * Internal window size classes, each paired with its lowercase string value.
 */
package app.layout.mode

internal enum class WindowSize(@JvmField val value: String){
    COMPACT("compact"),
    REGULAR("regular");

    companion object
}
