package app.navbar

import android.view.View
import kotlinx.coroutines.coroutineScope

class FactoryCreateJob (
    private val factory: ViewClickAction,
    private val view: View
) {
    suspend fun invoke() {
        coroutineScope {
            factory.screen.properties.openMessenger(
                view,
                factory.screen,
                null
            )
        }
    }
}
