package app.article

class GiveConsentJob(
    private val model: ConsentModel,
) {

    suspend fun run() {
        val consentAware = model.environment.consentHandler()
        consentAware?.giveConsent(
            identifiedData = model.environment.identity(),
            droppedData = model.consentId(),
        )
    }

}
