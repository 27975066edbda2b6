package app.article

class RevokeConsentJob(
    private val model: ConsentModel,
) {

    suspend fun run() {
        val consentAware = model.environment.consentHandler()
        consentAware?.revokeConsent(
            identifiedData = model.environment.identity(),
            droppedData = model.consentId(),
        )
    }

}
