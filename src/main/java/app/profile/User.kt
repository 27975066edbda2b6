/*
 * Holds one user's profile as a JSON-style map and answers lookups by reading the "preferences"
 * section first and then "attributes". Writes only ever go into "preferences" inside `data`, with
 * dotted keys addressing nested maps that are created as needed. A change reaches analytics in one
 * of two ways. The PrepareSync methods add an event to the AnalyticsClient at once. The
 * AddToUpdate methods record the key in keysToSave, and prepareUpdateSyncEvents later turns each
 * recorded key into an event built from its value at that moment, then clears the record.
 */
package app.profile

import analytics.AnalyticsClient
import analytics.AnalyticsEventBuilder
import android.util.Log
import app.client.Checksums
import app.json.JsonValue
import app.json.RawJsonUtils
import app.profiles.ProfileField
import app.taxonomy.TaxonomyList as Taxonomy
import app.json.castTo
import app.json.toJson
import app.json.valueAt
import app.text.nullIfBlank
import java.util.Date

/**
 * uid is read once from the constructor map, so later edits to `data` never change it.
 */
class User(rawData: JsonAsStringMap) {
    val rawData: JsonAsStringMap = rawData
    val uid: String? = rawData.valueAt("uid").castTo<String>()

    /**
     * Pending keys with how their value should be encoded; a key recorded twice keeps only the
     * latest type, and prepareUpdateSyncEvents empties the map.
     */
    private val keysToSave by lazy { mutableMapOf<String, PreferenceType>() }
    /**
     * Every getter, setter and the checksum work on this map rather than on rawData;
     * setPreferenceAny expects its "preferences" entry to be a mutable map.
     */
    val data: JsonAsStringMap = rawData.toMutableMap()

    val displayName: String?
        get() = fullName

    /**
     * The FULL_NAME field wins; otherwise the non-null parts are joined with single spaces, e.g.
     * first "Ana" and last "Li" give "Ana Li", with middleName skipped when null.
     */
    val fullName: String?
        get() = getProfileString(ProfileField.FULL_NAME) ?: listOfNotNull(firstName, middleName, lastName)
            .joinToString(separator = " ").nullIfBlank()

    /**
     * Depends only on a name being resolvable, because displayName is just fullName.
     */
    val canPostComments: Boolean
        get() = displayName != null

    // region Preferences
    enum class PreferenceType {
        BOOLEAN, STRING, LIST
    }

    /**
     * Builds the dotted path "app.<section key>.<key>" and resolves it preferences-first through
     * getProfileValue.
     */
    fun getAppPreference(key: String, section: SettingsGroup = SettingsGroup.GENERAL): Any? {
        return getProfileValue(listOf("app", section.key, key).joinToString("."))
    }

    suspend fun setAppPreference(analyticsClient: AnalyticsClient,
                                 value: Boolean,
                                 key: String,
                                 section: SettingsGroup = SettingsGroup.GENERAL) {
        // Uses the Boolean overload, so writing the value already stored emits no event.
        setPreferenceAndPrepareSync(analyticsClient, listOf("app", section.key, key)
            .joinToString("."), value)
    }
    // endregion

    // region Settings
    val variationLanguage: String?
        get() = getProfileString(ProfileField.VARIATION_LANGUAGE)

    /**
     * Read from the top level of `data`, not from preferences or attributes.
     */
    val profileChecksum: String?
        get() = data.valueAt("checksum").castTo<String>()

    /**
     * Each setter below writes only to preferences, so a set value shadows the attribute of the
     * same name; setting null removes the preference and the getter falls back to the attribute.
     * None of them records the key or sends an event.
     */
    var profileImageUrl: String?
        get() = getProfileString(ProfileField.PICTURE)
        set(value) = setPreference(ProfileField.PICTURE, value)

    var firstName: String?
        get() = getProfileString(ProfileField.FIRST_NAME)
        set(value) = setPreference(ProfileField.FIRST_NAME, value)

    var middleName: String?
        get() = getProfileString(ProfileField.MIDDLE_NAME)
        set(value) = setPreference(ProfileField.MIDDLE_NAME, value)

    var lastName: String?
        get() = getProfileString(ProfileField.LAST_NAME)
        set(value) = setPreference(ProfileField.LAST_NAME, value)

    var jobTitle: String?
        get() = getProfileString(ProfileField.JOB_TITLE)
        set(value) = setPreference(ProfileField.JOB_TITLE, value)

    var company: String?
        get() = getProfileString(ProfileField.COMPANY)
        set(value) = setPreference(ProfileField.COMPANY, value)

    var department: String?
        get() = getProfileString(ProfileField.DEPARTMENT)
        set(value) = setPreference(ProfileField.DEPARTMENT, value)

    var workEmail: String?
        get() = getProfileString(ProfileField.EMAIL)
        set(value) = setPreference(ProfileField.EMAIL, value)

    var workPhone: String?
        get() = getProfileString(ProfileField.PHONE_WORK)
        set(value) = setPreference(ProfileField.PHONE_WORK, value)

    var mobilePhone: String?
        get() = getProfileString(ProfileField.PHONE_MOBILE)
        set(value) = setPreference(ProfileField.PHONE_MOBILE, value)

    fun getVariationLanguageLabel(taxonomy: Taxonomy): String? {
        // Only taxonomy entries of tag type "variationLanguage" are searched, and the first one
        // whose tag equals the stored language supplies the label.
        return variationLanguage?.let { language -> taxonomy.filterByTagType("variationLanguage").firstOrNull { it.tag == language }?.label }
    }

    fun getPhoneNumbers(): Map<String, String> {
        // Entries that are not strings, or are blank, are dropped from both maps.
        val mobilePhone = getAttribute("phone").castTo<JsonAsStringMap>().orEmpty()
            .mapNotNull { (k, v) -> (v as? String)?.nullIfBlank()?.let { k to it } }
            .toMap()

        val assignedMobilePhone =
            getPreference("phone").castTo<JsonAsStringMap>().orEmpty()
                .mapNotNull { (k, v) -> (v as? String)?.nullIfBlank()?.let { k to it } }
                .toMap()

        // Map plus keeps the right-hand value on a key clash, so preferences win, e.g. attributes
        // {work:"1"} and preferences {work:"2"} give {work:"2"}.
        return mobilePhone + assignedMobilePhone
    }

    fun getEmailAddresses(): Map<String, String> {
        val workEmail = getAttribute("email").castTo<JsonAsStringMap>().orEmpty()
            .mapNotNull { (k, v) -> (v as? String)?.nullIfBlank()?.let { k to it } }
            .toMap()

        val assignedWorkEmail =
            getPreference("email").castTo<JsonAsStringMap>().orEmpty()
                .mapNotNull { (k, v) -> (v as? String)?.nullIfBlank()?.let { k to it } }
                .toMap()

        // As with phone numbers, a preference entry replaces an attribute entry with the same key.
        return workEmail + assignedWorkEmail
    }

    private fun consentKeyForKey(key: String): String {
        // A key "x" becomes "app.consent.x", and a blank key becomes "app.consent.consent";
        // setPreferenceAny splits this on dots, so it is stored nested under
        // preferences.app.consent.
        return listOf("app.consent", key.nullIfBlank() ?: "consent").joinToString(".")
    }

    suspend fun giveConsent(analyticsClient: AnalyticsClient, key: String) {
        // The value is the current epoch milliseconds as a string, which consentDate parses back
        // with toLong.
        setPreferenceAndPrepareSync(analyticsClient, consentKeyForKey(key),
            System.currentTimeMillis().toString())
    }

    suspend fun revokeConsent(analyticsClient: AnalyticsClient, key: String) {
        // A null value goes down the removal branch and always emits an unset event.
        setPreferenceAndPrepareSync(analyticsClient, consentKeyForKey(key), null as String?)
    }

    private fun consentDate(key: String): Date? {
        return getPreference(consentKeyForKey(key)).castTo<String>()?.toLong()?.let { Date(it) }
    }

    fun gaveConsent(consentKey: String): Boolean {
        return consentDate(consentKey) != null
    }

    /**
     * Returns false when nothing is pending; otherwise each recorded key is re-read now, so the
     * event carries its current value rather than the value at recording time.
     */
    suspend fun prepareUpdateSyncEvents(analyticsClient: AnalyticsClient): Boolean {
        if (keysToSave.isEmpty()) {
            return false
        }
        for ((key, kind) in keysToSave) {
            val pref = getPreference(key)
            when (kind) {
                // A value that is not a boolean yields null here, so no event is added for that
                // key.
                PreferenceType.BOOLEAN -> pref.asBoolean()?.let {
                    AnalyticsEventBuilder.setBooleanPreference(key, it)
                }
                PreferenceType.STRING -> {
                    // A missing string or list value produces an unset event instead of being
                    // skipped.
                    pref.castTo<String>(false)?.let {
                        AnalyticsEventBuilder.setPreference(key, it.toJson())
                    } ?: AnalyticsEventBuilder.unsetPreference(key)
                }
                PreferenceType.LIST -> {
                    pref.castTo<List<String>>()?.let {
                        AnalyticsEventBuilder.setPreference(key, it.joinToString(",", "[", "]") { it.normalizeAsKey() })
                    } ?: AnalyticsEventBuilder.unsetPreference(key)
                }
            }?.also {
                analyticsClient.add(it)
            }
        }
        // Cleared only after the loop, so if adding an event throws, the keys stay recorded for a
        // later call.
        keysToSave.clear()
        return true
    }

    fun getAttribute(field: ProfileField): JsonValue {
        // Resolves through field.key, whereas getProfileString(field) and the setters use
        // field.apiName.
        return getAttribute(field.key)
    }

    fun getAttribute(path: String): JsonValue {
        return data.valueAt("attributes.$path")
    }

    private fun getPreference(key: String): JsonValue {
        return data.valueAt("preferences.$key")
    }

    fun getProfileValue(key: String): Any? {
        // Any preference value, even a non-string one, takes precedence over the attribute.
        return getPreference(key).castTo<Any>(false).orElse { getAttribute(key).castTo<Any>(false) }
    }

    fun getProfileString(key: String): String? {
        // A blank preference string counts as absent, so the attribute is tried next.
        return (getPreference(key).castTo<String>().nullIfBlank()
            ?: getAttribute(key).castTo<String>().nullIfBlank())
    }

    fun getProfileString(field: ProfileField): String? {
        return (getPreference(field.apiName).castTo<String>().nullIfBlank()
            ?: getAttribute(field.apiName).castTo<String>().nullIfBlank())
    }

    private fun setPreference(field: ProfileField, value: String?) {
        setPreference(field.apiName, value)
    }

    private fun setAttribute(field: ProfileField, value: String?) {
        if (value != null) {
            @Suppress("UNCHECKED_CAST")
            (data["attributes"] as MutableJsonAsStringMap)[field.apiName] = value
        }
    }

    fun setPreference(key: String, value: String?) {
        setPreferenceAny(key, value)
    }

    suspend fun setPreferenceAndPrepareSync(analyticsClient: AnalyticsClient,
                                            key: String,
                                            value: String?) {
        // A null value always goes through as a removal; a non-null value is skipped when it
        // already equals the stored value or is an element of a stored list.
        if (value == null || !hasPreferenceValue(value, key)) {
            setPreference(key, value)
            val syncEvent = value?.let { AnalyticsEventBuilder.setPreference(key, it.toJson()) }
                ?: AnalyticsEventBuilder.unsetPreference(key)
            analyticsClient.add(syncEvent)
        }
    }

    fun setPreferenceAndAddToUpdate(key: String, value: String?) {
        value?.let {
            // Same skip rule as the sync variant, but the change is only recorded for
            // prepareUpdateSyncEvents.
            if (hasPreferenceValue(value, key)) return
        }
        setPreference(key, value)
        addToKeysToSave(key, PreferenceType.STRING)
    }

    fun setPreferenceAndAddToUpdate(key: String, value: Boolean) {
        // String arguments bind to the String overload of hasPreferenceValue, so a Boolean reaches
        // the Any overload here.
        if (hasPreferenceValue(value, key)) return
        setPreferenceAny(key, value)
        addToKeysToSave(key, PreferenceType.BOOLEAN)
    }

    suspend fun setPreferenceAndPrepareSync(analyticsClient: AnalyticsClient,
                                            key: String,
                                            value: Boolean) {
        if (hasPreferenceValue(value, key)) return
        setPreferenceAny(key, value)
        analyticsClient.add(AnalyticsEventBuilder.setBooleanPreference(key, value), false)
    }

    fun updateValuesAndAddToUpdate(key: String,
                                   toAdd: List<String>,
                                   toRemove: List<String>) {
        // A value stored as a single string is treated as a one-element list, and a missing or
        // empty list becomes an empty one.
        val entries = (getPreference(key).castTo<MutableList<String>>()
            ?: mutableListOf()).takeIf { it.isNotEmpty() }
            ?: getPreference(key).castTo<String>()?.let { mutableListOf(it) }
            ?: mutableListOf()
        val removed = toRemove.intersect(entries)
        val added = toAdd.subtract(entries)
        // Example: entries [a,b], toAdd [b,c], toRemove [a] give removed {a}, added {c} and all
        // [b,c]; kept entries keep their order, and new ones are appended.
        val all = entries.minus(removed).plus(added)
        // Compared as sets, so a change that only reorders or duplicates values writes nothing.
        if (all.toSet() != entries.toSet()) {
            setPreferenceAndAddToUpdate(key, all)
        }
    }

    suspend fun updateValuesAndPrepareSync(analyticsClient: AnalyticsClient,
                                           key: String,
                                           toAdd: List<String>,
                                           toRemove: List<String>) {
        val entries = (getPreference(key).castTo<MutableList<String>>()
            ?: mutableListOf()).takeIf { it.isNotEmpty() }
            ?: getPreference(key).castTo<String>()?.let { mutableListOf(it) }
            ?: mutableListOf()
        val removed = toRemove.intersect(entries)
        val added = toAdd.subtract(entries)
        val all = entries.minus(removed).plus(added)
        if (all.toSet() != entries.toSet()) {
            setPreferenceAndPrepareSync(analyticsClient, key, all)
        }
    }

    /**
     * Unlike the String and Boolean overloads, this one has no equality check: it always writes
     * and emits an event.
     */
    suspend fun setPreferenceAndPrepareSync(analyticsClient: AnalyticsClient, key: String, value: List<String>?) {
        setPreferenceAny(key, value)
        val syncEvent = value?.let {
            // The event value is the list in the form "[x,y]", with each element passed through
            // normalizeAsKey.
            AnalyticsEventBuilder.setPreference(key, it.joinToString(",", "[", "]") { it.normalizeAsKey() })
        }
            ?: AnalyticsEventBuilder.unsetPreference(key)
        analyticsClient.add(syncEvent)
    }

    fun setPreferenceAndAddToUpdate(key: String, value: List<String>?) {
        // Records the key as LIST, so prepareUpdateSyncEvents encodes it the same way as the sync
        // variant.
        setPreferenceAny(key, value)
        addToKeysToSave(key, PreferenceType.LIST)
    }

    suspend fun resetCompletedWizards(analyticsClient: AnalyticsClient) {
        // Removes the whole list through the String overload's null path, which always emits an
        // unset event.
        setPreferenceAndPrepareSync(analyticsClient, COMPLETED_WIZARDS_KEY, null as String?)
    }

    suspend fun markWizardAsCompleted(analyticsClient: AnalyticsClient, wizard: String) {
        val completedWizards = getPreference(COMPLETED_WIZARDS_KEY).castTo<List<String>>().orEmpty()
        // Wizards already present are ignored, so repeated calls emit no event.
        if (!completedWizards.contains(wizard)) {
            setPreferenceAndPrepareSync(
                analyticsClient, COMPLETED_WIZARDS_KEY, completedWizards + wizard)
        }
    }

    fun hasCompletedWizard(name: String): Boolean {
        return getPreference(COMPLETED_WIZARDS_KEY).castTo<List<String>>()?.contains(name) ?: false
    }

    fun hasCompletedAnyWizards(): Boolean {
        return getPreference(COMPLETED_WIZARDS_KEY).castTo<List<String>>()?.isNotEmpty() ?: false
    }

    fun has(value: String, field: String): Boolean {
        // A match in either section counts as a match.
        return hasPreferenceValue(value, field) || hasAttributeValue(value, field)
    }

    fun hasAttributeValue(value: String, field: String): Boolean {
        val attributeValue = getAttribute(field)
        // A list attribute is checked for membership; any other value must equal the string
        // exactly.
        val values = attributeValue.castTo<List<String>>(false)
        return if (values != null) {
            values.contains(value)
        } else
            attributeValue.castTo<String>() == value
    }

    /**
     * Used for Boolean values: membership when a list is stored, otherwise equality with the
     * stored value.
     */
    private fun hasPreferenceValue(value: Any, key: String): Boolean {
        val preferenceValue = getPreference(key)
        val values = preferenceValue.castTo<List<Any>>(false)
        return if (values != null) {
            values.contains(value)
        } else
            preferenceValue.castTo<Any>() == value
    }

    private fun hasPreferenceValue(value: String, key: String): Boolean {
        val preferenceValue = getPreference(key)
        val values = preferenceValue.castTo<List<String>>(false)
        return if (values != null) {
            values.contains(value)
        } else
            preferenceValue.castTo<String>() == value
    }

    private fun addToKeysToSave(key: String, type: PreferenceType) {
        keysToSave[key] = type
    }

    private fun setPreferenceAny(key: String, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (data["preferences"] as MutableJsonAsStringMap).also {
            if (value != null) {
                // Example: "app.consent.x" walks to, or creates, preferences.app then app.consent,
                // and stores under "x".
                val keys = key.split(".")
                if (keys.size <= 1) {
                    it[key] = value
                } else {
                    getNestedMapPath(it, keys.subList(0, keys.size - 1))[keys.last()] = value
                }
            } else {
                val keys = key.split(".")
                if (keys.size <= 1) {
                    it.remove(key)
                } else {
                    // Removal also goes through getNestedMapPath, so missing intermediate maps are
                    // created empty even though nothing is stored in them.
                    getNestedMapPath(it, keys.subList(0, keys.size - 1)).remove(keys.last())
                }
            }
        }

        Log.e("aaa","aaaaaa")
    }

    /**
     * Recurses one path segment at a time and creates any missing level; an existing non-map value
     * along the path makes the cast throw.
     */
    private fun getNestedMapPath(map: MutableJsonAsStringMap, path: List<String>): MutableJsonAsStringMap {
        return if (path.isNotEmpty()) {
            if (!map.containsKey(path.first())) {
                map[path.first()] = mutableMapOf<String, Any>()
            }
            @Suppress("UNCHECKED_CAST")
            return getNestedMapPath(map[path.first()] as MutableJsonAsStringMap, path.subList(1, path.size))
        } else {
            map
        }
    }

    companion object {
        /**
         * Same prefix that consentKeyForKey builds its keys from.
         */
        const val CONSENT_KEY = "app.consent"
        const val COMPLETED_WIZARDS_KEY = "completedWizards"
        const val GROUPS_KEY = "groups"
    }
    // endregion


    fun calculateChecksum(): String {
        // Hashes the string form of RawJsonUtils.sorted(data), so it covers the preference edits
        // made through this object.
        return Checksums.hash(RawJsonUtils.sorted(data as Map<String, Any>).toString())
    }
}
