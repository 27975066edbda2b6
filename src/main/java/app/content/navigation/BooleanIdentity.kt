/*
 * Shared function object returning its Boolean argument unchanged, usable as a (Boolean) ->
 * Boolean.
 */
package app.content.navigation

object BooleanIdentity : (Boolean) -> Boolean {
    override fun invoke(value: Boolean): Boolean = value
}
