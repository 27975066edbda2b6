/*
 * Builds a table of checkbox preference sections from JSON and writes each change back into the
 * current profile. The companion invoke creates the section and at once calls buildSections, which
 * fills sections and then updateCompletion. Later, bindItemView runs for one item: it adjusts that
 * item's selection, may clear listed preferences, rewrites every section's preference from the
 * checkbox states, saves the profile only when its checksum changed, and recomputes isComplete.
 * load runs separately on an IO context to prepare sync events. Every step reads the profile
 * through context.currentState and leaves it alone when that is null.
 */
package app.form.options

import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.article.detail.RootContext
import app.client.Checksums
import app.json.MoshiHelper
import app.json.mapType
import app.json.toJson
import app.json.valueAt
import app.observe.CoroutineScopes
import app.table.TableItem
import app.table.TableSection
import app.table.TableSectionViewModel
import app.ui.table.CheckBoxItem
import e.d.a.b.c.q.d
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class PreferenceOptionsSection(
    key: String,
    context: RootContext,
    private val syncOnExit: Boolean,
    private val clearOnChange: Boolean
) : TableSectionViewModel(key, context) {

    /**
     * True only when every section with a minSelected or maxSelected limit has a checked count
     * inside its limits; it is set by updateCompletion.
     */
    val isComplete = MutableLiveData(false)

    init {
        Job()
        context.currentState?.calculateChecksum()
    }

    /**
     * prepareUpdateSyncEvents is the left operand of &&, so it runs whenever a profile exists,
     * even when syncOnExit is false; syncProfile follows only when it returns true and syncOnExit
     * is set.
     */
    override suspend fun load() {
        withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
            context.currentState?.let {
                if (it.prepareUpdateSyncEvents(context.localizer) && syncOnExit) {
                    context.analytics.syncProfile()
                }
            }
        }
    }

    /**
     * Changes the selection for item, then persists the choices of every section, not only the one
     * holding item.
     */
    override fun bindItemView(item: TableItem, onView: View, visible: Boolean) {
        item as CheckBoxItem
        // The item must belong to a section of this table whose payload is a PreferenceConfig,
        // otherwise the !! or the cast throws.
        val section = findSection(item)!!
        val config = section.payload as PreferenceConfig
        // Single select: in a section of three options where the second is acted on, the states
        // become false, true, false, so acting on a checked item again keeps it checked; multi
        // select flips only this item.
        if (config.isSingleSelect || config.maxSelected == 1) {
            section.items.forEach { it.visibleState.set(it == item) }
        } else {
            item.visibleState.set(!item.visibleState.get())
        }
        if (clearOnChange) {
            // Each key listed under preferencesToClearOnChange is set to null on every change,
            // before the choices are rewritten below.
            config.options.valueAt("preferencesToClearOnChange").castTo(List::class.java, false)?.let {
                it.forEach { pk ->
                    context.currentState?.setPreferenceAndAddToUpdate(pk as String, null as String?)
                }
            }
        }
        val profile = context.currentState
        if (profile != null) {
            // Taken before the rewrite so that saveUser below runs only when the profile actually
            // changed.
            val checksum = profile.calculateChecksum()
            sections.value?.forEach { section ->
                val config = section.payload as? PreferenceConfig
                if (config != null) {
                    val visibleOptions = mutableListOf<String>()
                    val notVisibleOptions = mutableListOf<String>()
                    section.items.forEach { item ->
                        (item as? CheckBoxItem)?.let {
                            // Items without an option go into neither list.
                            val o = it.option ?: return@let
                            if (it.visibleState.get()) {
                                visibleOptions.add(o.tag)
                            } else {
                                notVisibleOptions.add(o.tag)
                            }
                        }
                    }
                    // single-select preferences are stored as one value unless "storeInArray" is set
                    var stringListValue = config.isSingleSelect &&
                            config.options.valueAt("storeInArray").castTo(Boolean::class.java, true) != true
                    if (stringListValue) {
                        profile.setPreferenceAndAddToUpdate(config.preference, a0.q.f.k(visibleOptions))
                    } else {
                        // Both the checked and the unchecked tags of this preference are passed,
                        // not only the checked ones.
                        profile.updateValuesAndAddToUpdate(
                            config.preference, visibleOptions, notVisibleOptions
                        )
                    }
                }
            }
            if (profile.calculateChecksum() != checksum) {
                context.analytics.profileRepository.saveUser(profile)
            }
        } else {
            Log.e("PreferenceOptionsTable", "User profile not found")
        }
        // Runs even when no profile was found, because visibleState was already changed above.
        updateCompletion()
    }

    /**
     * Keeps only sections whose condition matches context.components, and drops every section when
     * there is no current profile; if the resulting list is empty, sections and isComplete are
     * left untouched.
     */
    fun buildSections(json: Map<String, Any>?) {
        val result = json?.valueAt("sections")?.castTo(List::class.java, true)?.mapNotNull { entry ->
            val section = entry as Map<String, Any>
            if (context.components.matches(section.valueAt("condition"))) PreferenceConfig(section) else null
        }?.mapNotNull { config ->
            val checksum = if (config.isSingleSelect || config.maxSelected == 1) {
                Checksums.hash(config.options.toJson())
            } else null
            val user = context.currentState
            if (user != null) {
                val key = config.preference
                val tagType = config.options.valueAt("optionsTagType").castTo(String::class.java, true)
                // With optionsTagType set, options come from the taxonomy entries of that tag type
                // with their labels; otherwise from the plain options string list, translated with
                // no fallback label; both are ordered by sortOptions.
                val options = if (tagType != null) {
                    context.taxonomy?.filterByTagType(tagType)?.map {
                        PreferenceOption(it.tag, context.localeConfig.translateGroup(it.tag, it.label), key)
                    }?.let { config.sortOptions(it) }
                } else {
                    config.options.valueAt("options").castTo(List::class.java, true)?.map {
                        PreferenceOption(it as String, context.localeConfig.translateGroup(it as String, null), key)
                    }?.let { config.sortOptions(it) }
                }

                // When options is null, for example with no taxonomy, the section is created with
                // no items.
                TableSection.create(
                    items = options?.map {
                        CheckBoxItem(
                            title = it.label,
                            option = it,
                            isOn = user.has(it.tag, key),
                            table = this
                        ).apply {
                            // Options the profile already holds as an attribute value stay in the
                            // list but are disabled.
                            enabledState.set(!user.hasAttributeValue(it.tag, key))
                        }
                    } ?: listOf(),
                    title = config.options.valueAt("title").castTo(String::class.java, true),
                    footer = config.options.valueAt("intro").castTo(String::class.java, true),
                    payload = config,
                    table = this
                )
            } else null
        }?.let { if (it.isEmpty()) null else it }
        result?.let {
            d.i(sections, it)
            updateCompletion()
        }
    }

    /**
     * Walks the sections in order and stops at the first limit broken: minSelected 2, maxSelected
     * 3 and one checked item gives false. Sections with no limits, or within them, move on through
     * return@forEach, and reaching the end gives true. Nothing happens while sections has no
     * value.
     */
    private fun updateCompletion() {
        sections.value?.let { sections ->
            sections.forEach { section ->
                (section.payload as? PreferenceConfig)?.let { config ->
                    if (config.minSelected != null || config.maxSelected != null) {
                        val selectedCount = section.items.filterIsInstance<CheckBoxItem>()
                            .filter { it.visibleState.get() }.count()
                        if (config.minSelected != null && selectedCount < config.minSelected!!) {
                            d.i(isComplete, false)
                            return
                        }
                        if (config.maxSelected != null && selectedCount > config.maxSelected!!) {
                            d.i(isComplete, false)
                            return
                        }
                        return@forEach
                    }
                }
            }
            d.i(isComplete, true)
        }
    }

    companion object {

        /**
         * Creates the section and builds its sections from json in one call, so callers never see
         * it unfilled; both flags default to false.
         */
        operator fun invoke(
            json: Map<String, Any>?,
            key: String,
            context: RootContext,
            syncOnExit: Boolean = false,
            clearOnChange: Boolean = false
        ): PreferenceOptionsSection =
            PreferenceOptionsSection(key, context, syncOnExit, clearOnChange).apply {
                buildSections(json)
            }
    }
}
