/*
 * Builds one table section from a parcelable, chosen by its type, and exposes it with a top bar
 * and a loading flag. The section is created lazily; the init block forces that creation and
 * forwards the section's loading LiveData into this view model's own. saveState syncs analytics in
 * the background and publishes a top bar titled with the section's localized title, while
 * dismissed reloads the section in the background. An unknown type, a mismatched parcelable
 * subtype or a caught construction error leaves the section null, so each caller must handle a
 * missing table.
 */
package app.form.options

import android.util.Log
import androidx.lifecycle.MediatorLiveData
import app.article.detail.Context2
import app.insert.Insert
import app.insert.poll.PollInsert2
import app.insert.poll.SectionsInsert
import app.json.MoshiHelper
import app.json.RawJsonUtils
import app.navbar.TopBarScreen
import app.observe.BaseViewModel
import app.observe.setOrPost
import app.polls.PollContent
import app.survey.question.SurveyForm
import app.table.LoginSettingsTable
import app.table.RestartWizardTable
import app.table.TableSectionViewModel
import com.renmetix.androidcore.content.settings.BasicTableParcelable
import com.renmetix.androidcore.content.settings.PollTableParcelable
import com.renmetix.androidcore.content.settings.SurveyTableParcelable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class BasicTableViewModel(
    val context: Context2,
    private val incomingTopBar: Map<String, Any>? = null,
    private val tableParcelable: BasicTableParcelable
) : BaseViewModel() {
    @JvmField
    val topBar = TopBarScreen(context, incomingTopBar)

    /**
     * Built once, on first access, and a null result is kept just like a real section.
     */
    private val currentTable: TableSectionViewModel? by lazy {
        when (tableParcelable.type) {
            SectionKind.USER_ACCOUNT -> LoginSettingsTable(
                tableParcelable.title.orEmpty(),
                context.root
            )
            SectionKind.SURVEY -> {
                // The safe casts give null when the parcelable is not the survey subtype or the
                // insert is not a SectionsInsert, and the branch then yields no section.
                val insert =
                    (tableParcelable as? SurveyTableParcelable)?.let {
                        Insert.fromParcelable(
                            it.parcelableInsert,
                            context.root
                        ) as? SectionsInsert
                    }
                insert?.let { SurveyForm(it, context.root) }
            }
            SectionKind.POLL -> {
                val pollInsert =
                    (tableParcelable as? PollTableParcelable)?.let {
                        Insert.fromParcelable(
                            it.parcelableInsert,
                            context.root
                        ) as? PollInsert2
                    }
                pollInsert?.let { PollContent(it, context.root) }
            }
            SectionKind.PREFERENCES -> {
                // Parse or construction errors are logged and become a null section instead of
                // propagating out of the lazy initializer.
                try {
                    PreferenceOptionsSection(
                        tableParcelable.data.asMap(),
                        tableParcelable.title.orEmpty(),
                        context.root,
                        tableParcelable.initiateFullRefreshIfNeeded
                    )
                } catch (e: Throwable) {
                    Log.e(
                        "BasicTable",
                        "Error creating basic table type ${tableParcelable.type}",
                        e
                    )
                    null
                }
            }
            SectionKind.WIZARD -> {
                try {
                    // Null data is passed through without parsing, and the title is passed as is,
                    // possibly null, unlike the branches that use orEmpty.
                    RestartWizardTable(
                        if (tableParcelable.data != null)
                            tableParcelable.data.asMap() else null,
                        tableParcelable.title,
                        context.root
                    )
                } catch (e: Throwable) {
                    Log.e(
                        "BasicTable",
                        "Error creating basic table type ${tableParcelable.type}",
                        e
                    )
                    null
                }
            }
            else -> {
                Log.e(
                    "BasicTable",
                    "Unrecognised basic table type ${tableParcelable.type}"
                )
                null
            }
        }
    }

    @JvmField
    val loading: MediatorLiveData<Boolean> = MediatorLiveData()

    fun getTable() = currentTable

    init {
        // Init runs after the property initializers, so topBar and loading already exist. With no
        // section, loading never gets a source and holds no value.
        getTable()?.let { loading.addSource(it.loading) { b -> loading.setOrPost(b) } }
    }

    fun saveState() {
        GlobalScope.launch { context.analytics.syncProfile() }
        // Only configuredTitle is replaced, and it is null when there is no section.
        context.repository.items.setOrPost(topBar.createTopBar(null).copy(
            configuredTitle = getTable()?.localizedTitle
        ))
    }

    fun dismissed() {
        getTable()?.let {
            // The launch uses GlobalScope, so the reload is not cancelled when this view model is
            // cleared.
            GlobalScope.launch { it.load() }
        }
    }

    companion object
}

// Parses the table's JSON data into a map
private fun String?.asMap(): Map<String, Any>? =
    RawJsonUtils.parse(this)
