/*
 * Holds the token refresher used for automatic retries.
 */
package app.auth.refresh

class AutoRetryConfig(@JvmField val refresher: TokenRefresher) {
    companion object
}
