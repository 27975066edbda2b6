/*
 * Gives consent for the manager's consent key through the current state object, doing nothing when
 * no state is set.
 */
package app.article

import kotlinx.coroutines.CoroutineScope

class GiveConsentJob(
    private val model: ConsentManager,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val consentAware = model.context.currentState
        consentAware?.giveConsent(
            model.context.localizer,
            model.consentKey,
        )
    }

}
