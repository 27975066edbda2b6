/*
 * Builds editable profile form sections from a config map and writes the edited values back to the
 * current user. The init block reads "sections", each with a "fields" list. It maps each field
 * name to a ProfileField when one matches, giving a picture item, a language dropdown or a
 * key-value editor; any other name gets a plain editor keyed by that name. The resulting
 * TableSection list is published on sections. save() walks the enabled items from allItems, writes
 * each value into the user with setPreferenceAndPrepareSync, and persists the user only if its
 * checksum changed, so the item types built in init must match the casts in save().
 */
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
import app.observe.setOrPost
import com.renmetix.androidcore.engine.rethrow
import java.util.ArrayList
import kotlin.collections.List

class EditUserProfileTable(
	config: Map<String, Any>?,
	defaultTitle: String,
	context: RootContext,
	val remoteSync: Boolean
): TableSectionViewModel(defaultTitle, context) {

	init {
		// If config is null or has no "sections" list, the chain yields null and sections is not
		// set here.
		config?.let { config ->
			(RawJsonUtils.valueAt(config, "sections").castTo(List::class.java, true) as List<Map<String, Any>>?)?.let {
				var output = ArrayList<TableSection>()
				it.forEach { table ->
					val fields = RawJsonUtils.valueAt(table, "fields").castTo(List::class.java, true) as List<Map<String, Any>>?
					val files = fields?.let {
						val outputFields = ArrayList<TableItem>()
						it.forEach { field ->
							RawJsonUtils.valueAt(field, "field").castTo(String::class.java, true)?.let { named ->
								val profileField = ProfileField.fromApiName(named)
								if (profileField != null) {
									when (profileField) {
										ProfileField.PICTURE -> {
											// A "wizard_picture" renderer picks the wizard
											// variant; any other or missing renderer gives the
											// plain picture item.
											when (RawJsonUtils.valueAt(field, "renderer").castTo(String::class.java, true)) {
												"wizard_picture" -> WizardProfilePictureItem(RawJsonUtils.valueAt(field, "title").castTo(String::class.java, true), profileField, this, true)
												else -> ProfilePictureItem(profileField, this, true)
											}
										}
										ProfileField.VARIATION_LANGUAGE -> profileField.let {
											// Options come from taxonomy tags of type
											// "variationLanguage", turned into label/value pairs;
											// with no taxonomy or no such tags, no dropdown is
											// made.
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
												// Preselects the user's current language. With no
												// state or language, or one not among the options,
												// index 0 is used; for example, options [en, fr]
												// with language "de" give -1 from indexOfFirst, then
												// 0.
												val i = context.currentState?.variationLanguage?.let { language ->
													entries.indexOfFirst { it.value == language }
												}
												DropdownItem(it, this, context.localeConfig.translateKey(StringKey.LANGUAGE), entries, if (i == null || i < 0) 0 else i)
											} else {
												null
											}
										}
										else -> when (profileField.ordinal) {
											// Fields at these positions get no item in this table
											4, 11, 12 -> null
											else -> profileField.let {
												// titleState is then set from getProfileString, and
												// save() reads that state back for this field.
												EditKeyValueItem(
													it,
													it.getProfileValue(context.localeConfig),
													context.currentState?.getAttribute(it)?.castTo(String::class.java, true) ?: it.getProfileValue(context.localeConfig),
													this
												).also { item ->
													item.titleState.set(context.currentState?.getProfileString(it))
												}
											}
										}
									}
								} else {
									// An unknown name becomes a TextItem owner, so save() writes
									// the value back under that same raw name through
									// owner.text().
									EditKeyValueItem(TextItem(named), context.localeConfig.translateProject(named), (context.currentState?.getAttribute(named)?.castTo(String::class.java, true) ?: named), this).also { item ->
										item.titleState.set(context.currentState?.getProfileString(named))
									}
								}
							}?.let { item ->
								outputFields.add(item)
							}
						}
						outputFields
					}
					files?.let {
						val intros = RawJsonUtils.valueAt(table, "intro").castTo(String::class.java, true)
						val title = RawJsonUtils.valueAt(table, "title").castTo(String::class.java, true)
						// The section title and intro are translated only when present.
						output.add(TableSection.create(it, title?.let { context.localeConfig.translateProject(it) }, intros?.let { context.localeConfig.translateProject(it) }, table = this))
					}
				}
				output
			}
		}?.let {
			(sections as MutableLiveData<List<TableSection>>).setOrPost(it)
		}
	}

	suspend fun save() {
		context.currentState?.also { user ->
			var originalChecksum = user.calculateChecksum()
			allItems?.filter { it.enabled }?.let {
				// This return leaves save() entirely, so nothing is persisted or synced.
				if (it.isEmpty()) { return } // nothing to save
				for (entry in it) {
					val field = entry.owner as? ProfileField
					if (field != null) {
						when (field) {
							ProfileField.PICTURE -> {
								(entry as? ProfilePictureItem)?.let { item ->
									val uri = item.imageLive.get()
									// A chosen image is uploaded, with hasImage as the fullSize
									// argument. If the response has no "url", the stored picture
									// is left as it was.
									if (uri != null) {
										val fullSize = item.hasImage
										val uploader = PlatformImageUploader.create(context.analytics.platformServices)
										val result = rethrow {
											uploader.uploadImage(uri, context.analytics.appContext, fullSize)
										}
										val url = result?.let { RawJsonUtils.valueAt(it, "url").castTo(String::class.java, true) }
										if (url != null) {
											user.setPreferenceAndPrepareSync(context.localizer, field.apiName, url)
										}
									} else if (item.textLive.get() == null) {
										// No new and no existing picture: clear it
										user.setPreferenceAndPrepareSync(context.localizer, field.apiName, "")
									}
								}
							}
							// The selection is stored under the owner's text key, not
							// field.apiName, and a selection that is not a String is ignored.
							ProfileField.VARIATION_LANGUAGE -> {
								(entry as? DropdownItem)?.let { item ->
									(item.selectedOption as? String)?.let { value ->
										item.owner?.text()?.let { key ->
											user.setPreferenceAndPrepareSync(context.localizer, key, value)
										}
									}
								}
							}
							else -> {
								// Other known fields store the edited text from titleState, which
								// may be null.
								val value = entry.titleState.get()
								user.setPreferenceAndPrepareSync(context.localizer, field.apiName, value)
							}
						}
					} else {
						entry.owner?.text()?.let { key ->
							val value = entry.titleState.get()
							user.setPreferenceAndPrepareSync(context.localizer, key, value)
						}
					}
				}
				// Only a changed checksum saves the user and, when remoteSync is true, starts a
				// profile sync; if nothing was edited, neither happens.
				if (originalChecksum != user.calculateChecksum()) {
					context.analytics.profileRepository.saveUser(user)
					if (remoteSync) {
						context.analytics.syncProfile()
					}
				}
			}
		}
	}
}
