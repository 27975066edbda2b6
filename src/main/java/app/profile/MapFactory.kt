/*
 * Creates a new, empty mutable map of preference types on each call.
 */
package app.profile

internal object MapFactory : () -> MutableMap<String, User.PreferenceType> {
    override fun invoke() = mutableMapOf<String, User.PreferenceType>()
}
