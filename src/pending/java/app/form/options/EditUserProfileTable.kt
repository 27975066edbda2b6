package app.form.options

import androidx.lifecycle.MutableLiveData
import app.article.detail.RootContext
import app.i18n.StringKey
import app.image.upload.PlatformImageUploader
import app.json.RawJsonUtils
import app.profiles.ProfileField
import app.table.TableItem
import app.table.TableSection
import app.table.TableSectionViewModel
import app.ui.table.DropdownItem
import app.ui.table.EditKeyValueItem
import app.ui.table.LabelValue
import app.ui.table.ProfilePictureItem
import app.table.TextItem
import app.ui.table.WizardProfilePictureItem
import app.util.runInBackground
import app.util.update
import java.util.ArrayList
import kotlin.collections.List

class EditUserProfileTable(
	config: Map<String, Any>?,
	defaultTitle: String,
	context: RootContext,
	val remoteSync: Boolean
): TableSectionViewModel(defaultTitle, context) {

	init {
		config?.let { config ->
			(RawJsonUtils.find(config, "sections").valueAt(List::class.java, true) as List<Map<String, Any>>?)?.let {
				var output = ArrayList<TableSection>()
				it.forEach { table ->
					val fields = RawJsonUtils.find(table, "fields").valueAt(List::class.java, true) as List<Map<String, Any>>?
					val files = fields?.let {
						val outputFields = ArrayList<TableItem>()
						it.forEach { field ->
							RawJsonUtils.find(field, "field").valueAt(String::class.java, true)?.let { named ->
								val profileField = ProfileField.fromApiName(named)
								if (profileField != null) {
									when (profileField) {
										ProfileField.PICTURE -> {
											when (RawJsonUtils.find(field, "renderer").valueAt(String::class.java, true)) {
												"wizard_picture" -> WizardProfilePictureItem(RawJsonUtils.find(field, "title").valueAt(String::class.java, true), profileField, this, true)
												else -> ProfilePictureItem(profileField, this, true)
											}
										}
										ProfileField.VARIATION_LANGUAGE -> profileField.let {
											val entries = context.taxonomy?.let {
												val entryList = ArrayList<LabelValue>()
												val output = it.filterByTagType("variationLanguage")
												if (!output.isNullOrEmpty()) {
													output.forEach {
														entryList.add(LabelValue(it.label, it.tag))
													}
													entryList
												} else {
													null
												}
											}
											if (!entries.isNullOrEmpty()) {
												val i = context.currentState?.variationLanguage?.let { language ->
													entries.indexOfFirst { it.value == language }
												}
												DropdownItem(it, this, context.localizer.get(StringKey.LANGUAGE), entries, if (i == null || i < 0) 0 else i)
											} else {
												null
											}
										}
										else -> when (profileField.ordinal) {
											// Fields at these positions get no item in this table
											4, 11, 12 -> null
											else -> profileField.let {
												EditKeyValueItem(
													it,
													it.getApiName(context.localizer),
													context.currentState?.getAttribute(it)?.valueAt(String::class.java, true) ?: it.getApiName(context.localizer),
													this
												).also { item ->
													item.titleState.value = context.currentState?.getProfileString(it)
												}
											}
										}
									}
								} else {
									EditKeyValueItem(TextItem(named), context.localizer.translate(named), (context.currentState?.getAttribute(named)?.valueAt(String::class.java, true) ?: named), this).also { item ->
										item.titleState.value = context.currentState?.getProfileString(named)
									}
								}
							}?.let { item ->
								outputFields.add(item)
							}
						}
						outputFields
					}
					files?.let {
						val intros = RawJsonUtils.find(table, "intro").valueAt(String::class.java, true)
						val title = RawJsonUtils.find(table, "title").valueAt(String::class.java, true)
						output.add(TableSection.create(it, title?.let { context.localizer.translate(it) }, intros?.let { context.localizer.translate(it) }, owner = this))
					}
				}
				output
			}
		}?.let {
			(sections as MutableLiveData<List<TableSection>>).update(it)
		}
	}

	override suspend fun save() {
		context.currentState?.also { user ->
			var originalChecksum = user.calculateChecksum()
			context.database.store.db.preferences.clear()
			items?.filter { it.enabled }?.let {
				if (it.isEmpty()) { return } // nothing to save
				for (entry in it) {
					val field = entry.owner as? ProfileField
					if (field != null) {
						when (field) {
							ProfileField.PICTURE -> {
								(entry as? ProfilePictureItem)?.let { item ->
									val uri = item.pickedImage.value
									if (uri != null) {
										val fullSize = item.fullSize
										val uploader = PlatformImageUploader.create(context.core.platform.apiClient)
										val result = runInBackground {
											uploader.uploadImage(uri, context.core.platform.context, fullSize)
										}
										val url = result?.let { RawJsonUtils.find(it, "url").valueAt(String::class.java, true) }
										if (url != null) {
											user.setPreferenceAndPrepareSync(context.analytics, field.apiName, url)
										}
									} else if (item.image.value == null) {
										// No new and no existing picture: clear it
										user.setPreferenceAndPrepareSync(context.analytics, field.apiName, "")
									}
								}
							}
							ProfileField.VARIATION_LANGUAGE -> {
								(entry as? DropdownItem)?.let { item ->
									(item.selectedValue as? String)?.let { value ->
										item.owner?.key?.let { key ->
											user.setPreferenceAndPrepareSync(context.analytics, key, value)
										}
									}
								}
							}
							else -> {
								val value = entry.titleState.value
								user.setPreferenceAndPrepareSync(context.analytics, field.apiName, value)
							}
						}
					} else {
						entry.owner?.key?.let { key ->
							val value = entry.titleState.value
							user.setPreferenceAndPrepareSync(context.analytics, key, value)
						}
					}
				}
				if (originalChecksum != user.calculateChecksum()) {
					context.profile.update(user)
					if (remoteSync) {
						context.app.sync()
					}
				}
			}
		}
	}
}
