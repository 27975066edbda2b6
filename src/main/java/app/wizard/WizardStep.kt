package app.wizard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.article.detail.Context2
import app.json.valueAt

abstract class WizardStep(
    val data: Map<String, Any?>,
    val env: Context2
) {
    // The owning wizard; set after construction.
    @JvmField var wizard: Wizard? = null
    /**
     * Mirrors wizard, so it stays null until the wizard assigns itself.
     */
    val host: Wizard? get() = wizard

    // Navigation state of the step.
    private val nextEnabledLive = MutableLiveData(true)
    /**
     * Starts true. Subclasses may replace it with their own source.
     */
    open val nextEnabled: LiveData<Boolean> get() = nextEnabledLive
    /**
     * Starts false.
     */
    val backEnabled = MutableLiveData(false)

    // Returns the host wizard. Only valid after host is set.
    val requireHost: Wizard get() = host!!

    /**
     * A missing params map or key gives null. Otherwise the value is translated through
     * env.localeConfig.
     */
    open val barTitle: String?
        get() = params?.valueAt("barTitle")?.castTo(String::class.java, true)?.let { env.localeConfig.translateProject(it) }
    open val title: String?
        get() = params?.valueAt("title")?.castTo(String::class.java, true)?.let { env.localeConfig.translateProject(it) }

    /** The params map of the step data. */
    @Suppress("UNCHECKED_CAST")
    val params: Map<String, Any?>?
        get() = data.valueAt("params").castTo(Map::class.java, true) as Map<String, Any?>?

    val isConditionMet: Boolean
        get() = env.components.matches(data.valueAt("condition"))

    /**
     * Enabled exactly when the step's condition matches env.components.
     */
    fun isEnabled(): Boolean = isConditionMet

    /** Data that has to be loaded for this step (null = none). */
    open val requiredTypes: List<StepKind>? get() = null

    /** Whether the step can be skipped. */
    open val isSkippable: Boolean get() = false

    abstract val layoutId: Int

    /**
     * Called on the IO context after the shared data from requiredTypes has been refreshed.
     */
    open suspend fun load() {}
    open suspend fun save() {}
    open fun onExit() {}

    companion object
}
