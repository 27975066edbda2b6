package app.form.options

import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.article.detail.RootContext
import app.client.Checksums
import app.json.MoshiHelper
import app.json.mapType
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

    val isComplete = MutableLiveData(false)

    init {
        Job()
        context.user?.calculateChecksum()
    }

    override suspend fun load() {
        withContext(CoroutineScopes.contextFor(Dispatchers)) {
            context.user?.let {
                if (it.prepareUpdateSyncEvents(context.localizer) && syncOnExit) {
                    context.analytics.sync()
                }
            }
        }
    }

    override fun bindItemView(item: TableItem, onView: View, visible: Boolean) {
        item as CheckBoxItem
        val section = findSectionOf(item)!!
        val config = section.payload as PreferenceConfig
        if (config.isSingleSelect || config.maxSelected == 1) {
            section.items.forEach { it.visibleState.set(it == item) }
        } else {
            item.visibleState.set(!item.visibleState.get())
        }
        if (clearOnChange) {
            config.options.valueAt("preferencesToClearOnChange").read(List::class.java, false)?.let {
                it.forEach { pk ->
                    context.userProfile.value?.setPreferenceAndAddToUpdate(pk as String, null as String?)
                }
            }
        }
        val profile = context.userProfile.value
        if (profile != null) {
            val checksum = profile.calculateChecksum()
            items.value?.forEach { section ->
                val config = section.payload as? PreferenceConfig
                if (config != null) {
                    val visibleOptions = mutableListOf<String>()
                    val notVisibleOptions = mutableListOf<String>()
                    section.items.forEach { item ->
                        (item as? CheckBoxItem)?.let {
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
                            config.options.valueAt("storeInArray").read(Boolean::class.java, true) != true
                    if (stringListValue) {
                        profile.setPreferenceAndAddToUpdate(config.preference, a0.q.f.k(visibleOptions))
                    } else {
                        profile.updateValuesAndAddToUpdate(
                            config.preference, visibleOptions, notVisibleOptions
                        )
                    }
                }
            }
            if (profile.calculateChecksum() != checksum) {
                context.syncState.update(profile)
            }
        } else {
            Log.e("PreferenceOptionsTable", "User profile not found")
        }
        updateCompletion()
    }

    fun buildSections(json: Map<String, Any>?) {
        val result = json?.valueAt("sections")?.read(List::class.java, true)?.mapNotNull { entry ->
            val section = entry as Map<String, Any>
            if (context.components.evaluate(section.valueAt("condition"))) PreferenceConfig(section) else null
        }?.mapNotNull { config ->
            val checksum = if (config.isSingleSelect || config.maxSelected == 1) {
                Checksums.compute(MoshiHelper.moshi.adapter(mapType).toJson(config.options))
            } else null
            val user = context.user
            if (user != null) {
                val key = config.preference
                val tagType = config.options.valueAt("optionsTagType").read(String::class.java, true)
                val options = if (tagType != null) {
                    context.taxonomy?.filterByTagType(tagType)?.map {
                        PreferenceOption(it.tag, context.localeConfig.localized(it.tag, it.label), key)
                    }?.let { config.sortOptions(it) }
                } else {
                    config.options.valueAt("options").read(List::class.java, true)?.map {
                        PreferenceOption(it as String, context.localeConfig.localized(it, null), key)
                    }?.let { config.sortOptions(it) }
                }

                TableSection.create(
                    items = options?.map {
                        CheckBoxItem(
                            groupId = checksum,
                            option = it,
                            checked = user.has(it.tag, key),
                            listener = this
                        ).apply {
                            enabledState.set(!user.hasAttributeValue(it.tag, key))
                        }
                    } ?: listOf(),
                    title = config.options.valueAt("title").read(String::class.java, true),
                    intro = config.options.valueAt("intro").read(String::class.java, true),
                    payload = config,
                    context = this
                )
            } else null
        }?.let { if (it.isEmpty()) null else it }
        result?.let {
            d.i(items, it)
            updateCompletion()
        }
    }

    private fun updateCompletion() {
        items.value?.let { sections ->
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
