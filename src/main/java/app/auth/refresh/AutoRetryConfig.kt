package app.auth.refresh

class AutoRetryConfig(val refresher: TokenRefresher) {
    companion object
}
