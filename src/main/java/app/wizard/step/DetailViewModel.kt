package app.wizard.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.article.detail.Context2
import app.form.options.PreferenceOptionsSection
import app.wizard.StepKind
import app.wizard.WizardStep
import com.renmetix.albertschweitzer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A wizard step that edits user preferences (topics, notifications) with a
 * [PreferenceOptionsSection]; a wizard holding one refreshes the content when it completes.
 */
abstract class DetailViewModel(
    data: Map<String, Any?>,
    env: Context2,
    private val key: String,
    private val syncOnExit: Boolean
) : WizardStep(data, env) {

    override val layoutId: Int get() = R.layout.wizard_preference_options_step

    override val requiredTypes: List<StepKind> get() = listOf(StepKind.PROFILE, StepKind.TAXONOMY)

    /** True while the options are loading (shows the progress bar). */
    @JvmField val visible = MutableLiveData(true)

    var section: PreferenceOptionsSection? = null
        private set

    /**
     * Until load sets the section, the step's default nextEnabled is used.
     */
    override val nextEnabled: LiveData<Boolean>
        get() = section?.isComplete ?: super.nextEnabled

    @Suppress("UNCHECKED_CAST")
    override suspend fun load() {
        // built on the main thread: its sections and completion are set there and read back at once
        section = withContext(Dispatchers.Main) { PreferenceOptionsSection(params as Map<String, Any>?, key, env.root, syncOnExit) }
        // The section is assigned before the progress bar is hidden, so the options exist when
        // they show.
        visible.postValue(false)
    }

    /**
     * If load has not yet set a section, save does nothing.
     */
    override suspend fun save() {
        section?.load()
    }
}
