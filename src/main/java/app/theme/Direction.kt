/*
 * Four directions, each tied to a lowercase string key.
 */
package app.theme

enum class Direction(@JvmField val key: String) {
    DOWN("down"),
    LEFT("left"),
    RIGHT("right"),
    UP("up");

    companion object
}
