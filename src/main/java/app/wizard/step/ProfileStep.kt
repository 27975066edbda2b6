package app.wizard.step

import androidx.lifecycle.MutableLiveData
import app.article.detail.Context2
import app.form.options.EditUserProfileTable
import app.table.TableSectionViewModel
import app.wizard.StepKind
import app.wizard.WizardStep
import com.renmetix.albertschweitzer.R

/** Lets the user fill in the profile fields the step's params list (e.g. the picture). */
class ProfileStep(data: Map<String, Any?>, env: Context2) : WizardStep(data, env) {

    override val layoutId: Int get() = R.layout.wizard_profile_picker_step

    override val requiredTypes: List<StepKind> get() = listOf(StepKind.PROFILE, StepKind.TAXONOMY)

    @JvmField val loading = MutableLiveData(true)

    @JvmField val model = MutableLiveData<TableSectionViewModel>()

    @Suppress("UNCHECKED_CAST")
    override suspend fun load() {
        // A missing title is passed as an empty string.
        val table = EditUserProfileTable(params as Map<String, Any>?, title.orEmpty(), env.root, true)
        // Posted, so model.value can still be null right after load returns.
        model.postValue(table)
        loading.postValue(false)
    }

    /**
     * save acts only when the model holds an EditUserProfileTable.
     */
    override suspend fun save() {
        (model.value as? EditUserProfileTable)?.save()
    }
}
