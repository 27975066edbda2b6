package app.wizard.step

import app.article.ConsentManager
import app.article.detail.Context2
import app.json.valueAt
import app.theme.TextAlign
import app.wizard.WizardStep
import com.renmetix.albertschweitzer.R

/** Intro page of a wizard: image, title, intro text and an optional consent switch. */
class WelcomeStep(data: Map<String, Any?>, env: Context2) : WizardStep(data, env) {

    override val layoutId: Int get() = R.layout.wizard_welcome_step

    /**
     * Translated on every read; a missing introText gives null.
     */
    val introText: String?
        get() = params?.valueAt("introText")?.castTo(String::class.java, true)?.let { env.localeConfig.translateProject(it) }

    val textAlign: TextAlign?
        get() = TextAlign.fromValue(params?.valueAt("textAlign")?.castTo(String::class.java, true))

    val consentKey: String?
        get() = params?.valueAt("consentKey")?.castTo(String::class.java, true)

    val consentLabel: String?
        get() = params?.valueAt("consentLabel")?.castTo(String::class.java, true)?.let { env.localeConfig.translateProject(it) }

    /** The consent switch's model: its label is the configured consent label. */
    inner class ConsentInfo : ConsentManager(env) {
        override fun getConsentKey(): String = this@WelcomeStep.consentKey.orEmpty()
        /**
         * The vendor id carries the translated consent label; an unset label gives an empty
         * string.
         */
        override fun getVendorId(): String = this@WelcomeStep.consentLabel.orEmpty()
        /**
         * Consent is reported as required whatever the params say.
         */
        override fun isConsentRequired(): Boolean = true
    }
}
