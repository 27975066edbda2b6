/*
 * A suspend job that asks the screen's properties to open the messenger for that screen, anchored
 * on the clicked view, with null as the third argument.
 */
package app.navbar

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class FactoryCreateJob (
    private val factory: ViewClickAction,
    private val view: View
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        coroutineScope {
            factory.screen.properties.openMessenger(
                view,
                factory.screen,
                null
            )
        }
    }
}
