/*
 * Holds one contact's profile as flat name, job and contact fields plus the raw JSON they were
 * taken from, and passes it between Android components as a Parcelable. The companion's create
 * fills every flat field through fieldString, which looks under preferences before attributes;
 * fromProfile first parses a Profile's JSON text into a map. Instance getters go back to the JSON:
 * content is parsed lazily into data and handed to the same companion helpers. writeToParcel and
 * ParcelCreator must keep the fields in one shared order.
 */
package app.article.entity

import android.os.Parcel
import android.os.Parcelable
import app.client.Checksums
import app.json.JsonValue
import app.json.RawJsonUtils
import app.profiles.ProfileField
import app.text.nullIfBlank
import app.json.toJson
import com.renmetix.androidcore.engine.profiles.json.Profile

data class ContactProfile(
    val uid: String,

    val fullName: String?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val prefix: String?,

    val jobTitle: String?,
    val company: String?,
    val department: String?,

    val picture: String?,
    val phone: String?,
    val email: String?,

    val sort: Int?,
    val sortInitial: Int?,

    val content: String?,
    val lastUpdated: Long?
): Parcelable {

    /**
     * Parsed once, on first access, from content; a null content or a null parse result gives an
     * empty map. It is declared in the body, so data-class equals and copy ignore it.
     */
    private val data: Map<String, Any?> by lazy {
        content?.let { RawJsonUtils.parse(it) } ?: emptyMap()
    }

    /**
     * Recomputed on every read. listOfNotNull drops null fields before joining with ", ", so uid
     * "u1", fullName "Ann Lee", picture null and jobTitle "CEO" hash the text "u1, Ann Lee, CEO".
     */
    val basicInfoChecksum: String get() {
        return Checksums.hash(
            listOfNotNull(uid, fullName, picture, jobTitle)
                .joinToString()
        )
    }

    /**
     * Compares only uid, fullName and picture; jobTitle and every other field are ignored here,
     * unlike in basicInfoChecksum.
     */
    fun areBasicDetailsEqual(other: ContactProfile) : Boolean {
        return ((uid == other.uid
                && fullName == other.fullName)
                && picture == other.picture)
    }

    /** ATTRIBUTES **/
    fun getAttribute(field: ProfileField): JsonValue {
        // Looks up field.key, not field.apiName, under the attributes section of the parsed
        // content.
        return Companion.attributeFor(field.key, data)
    }

    fun getAttribute(key: String): JsonValue {
        return Companion.attributeFor(key, data)
    }

    /** PREFERENCES **/
    fun getPreference(field: ProfileField): JsonValue {
        // Same lookup as getAttribute but under the preferences section.
        return Companion.preferenceFor(field.key, data)
    }

    fun getPreference(key: String): JsonValue {
        return Companion.preferenceFor(key, data)
    }

    /** DIPLAY NAME **/
    fun getDiplayName(format: String): String {
        var string = format
        // Tokens are replaced in this fixed order, and a token with no value becomes empty text.
        // For example, format "prefix firstName lastName" with prefix "Dr", first name "Ann" and
        // last name "Lee" gives "Dr Ann Lee".
        for (field in listOf("firstName", "lastName", "middleName", "prefix")) {
            if (string.contains(field)) {
                // The value comes from getProfileString(String), so the token itself is the JSON
                // key looked up in preferences and then attributes.
                string = string.replace(field, getProfileString(field) ?: "")
            }
        }
        return string
    }

    fun getProfileString(field: ProfileField): String? {
        return Companion.stringFor(field, data)
    }

    /**
     * Uses the string as the JSON key directly, whereas the ProfileField overload goes through
     * apiName.
     */
    fun getProfileString(field: String): String? {
        return Companion.fieldString(field, data)
    }

    /** EMAIL ADDRESSES **/
    fun getEmailAddresses(): Map<String, String> {
        // Attributes.
        val attributeMap = getAttribute("email")
            .castTo(Map::class.java, false)
            ?: mapOf<String, Any>()
        // Entries whose value is not a String are skipped, and so are values that nullIfBlank
        // turns to null; a key that is not a String makes the cast throw.
        val attributeAddresses = attributeMap.entries.mapNotNull { (key, value) ->
            val string = value as? String
            string?.nullIfBlank()?.let { address ->
                Pair(first = key as String, second = address)
            }
        }.toMap()

        // Preferences
        val preferenceMap = getPreference("email")
            .castTo(Map::class.java, false)
            ?: mapOf<String, Any>()
        val preferenceAddresses = preferenceMap.entries.mapNotNull { (key, value) ->
            val string = value as? String
            string?.nullIfBlank()?.let { address ->
                Pair(first = key as String, second = address)
            }
        }.toMap()

        // plus keeps the right-hand value on a key clash, so a preference replaces the attribute
        // with the same label: attributes {work: a, home: b} and preferences {work: c} give {work:
        // c, home: b}.
        return attributeAddresses.plus(preferenceAddresses)
    }

    /** PHONE NUMBERS **/
    fun getPhoneNumbers(): Map<String, String> {
        // Attributes.
        val attributeMap = getAttribute("phone")
            .castTo(Map::class.java, false)
            ?: mapOf<String, Any>()
        val attributePhones = attributeMap.entries.mapNotNull { (key, value) ->
            val string = value as? String
            string?.nullIfBlank()?.let { address ->
                Pair(first = key as String, second = address)
            }
        }.toMap()

        // Preferences
        val preferenceMap = getPreference("phone")
            .castTo(Map::class.java, false)
            ?: mapOf<String, Any>()
        val preferencePhones = preferenceMap.entries.mapNotNull { (key, value) ->
            val string = value as? String
            string?.nullIfBlank()?.let { address ->
                Pair(first = key as String, second = address)
            }
        }.toMap()

        // Same merge as email: for a shared label, the preference number wins over the attribute
        // number.
        return attributePhones.plus(preferencePhones)
    }

    /** PARCELABLE **/
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Every write here must match the read order in createFromParcel, or each later field gets
        // the wrong value.
        parcel.run {
            writeString(uid)

            writeString(fullName)
            writeString(firstName)
            writeString(middleName)
            writeString(lastName)
            writeString(prefix)

            writeString(jobTitle)
            writeString(company)
            writeString(department)

            writeString(picture)
            writeString(phone)
            writeString(email)

            // A nullable number is written as a presence flag and then the value: sort 5 writes 1
            // then 5, and null writes only 0.
            sort?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            sortInitial?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            writeString(content)
            // The flag is an Int but the value is a Long, and createFromParcel reads them the same
            // way.
            lastUpdated?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class ParcelCreator: Parcelable.Creator<ContactProfile> {
        /**
         * Arguments are passed by position and follow writeToParcel's order; uid is asserted
         * non-null because it is always written from a non-null property.
         */
        override fun createFromParcel(parcel: Parcel): ContactProfile {
            return ContactProfile(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    parcel.readInt()
                } else {
                    null
                },
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    parcel.readLong()
                } else {
                    null
                }
            )
        }
        override fun newArray(size: Int): Array<ContactProfile?> {
            return arrayOfNulls(size)
        }
    }

    /** FACTORY **/
    companion object {
        @JvmField
        val CREATOR = ParcelCreator()

        fun fromProfile(profileJson: Profile, lastUpdated: Long?): ContactProfile {
            // The original JSON text is also passed on as contentJson, so the stored content keeps
            // the source text rather than a re-serialized map.
            val data = RawJsonUtils.parse(profileJson.content) ?: mapOf()
            return create(
                uid = profileJson.uid,
                content = data,
                contentJson = profileJson.content,
                lastUpdated = lastUpdated
            )
        }

        fun create(
            uid: String,
            content: Map<String, Any?>,
            contentJson: String?,
            lastUpdated: Long?
        ): ContactProfile {
            // Joins the non-blank prefix, first, middle and last names with spaces: "Dr", "Ann",
            // null and "Lee" give "Dr Ann Lee". When every part is missing, the empty join passes
            // through nullIfBlank.
            val nameFields = listOf(
                ProfileField.PREFIX,
                ProfileField.FIRST_NAME,
                ProfileField.MIDDLE_NAME,
                ProfileField.LAST_NAME
            ).mapNotNull { field ->
                stringFor(field, content)?.let {
                    if (it.isNotBlank()) { it } else { null }
                }
            }.joinToString(" ").nullIfBlank()

            // phone takes the mobile number before the work number, and email takes the main
            // address before the work one; sort fields are left null here.
            return ContactProfile(
                uid = uid,
                // Full name
                fullName = nameFields,
                // Split name
                firstName = stringFor(ProfileField.FIRST_NAME, content),
                middleName = stringFor(ProfileField.MIDDLE_NAME, content),
                lastName = stringFor(ProfileField.LAST_NAME, content),
                // Name tags
                prefix = stringFor(ProfileField.PREFIX, content),
                // Occupation
                jobTitle = stringFor(ProfileField.JOB_TITLE, content),
                company = stringFor(ProfileField.COMPANY, content),
                department = stringFor(ProfileField.DEPARTMENT, content),
                picture = stringFor(ProfileField.PICTURE, content),
                // Contact details
                phone = stringFor(ProfileField.PHONE_MOBILE, content)
                        ?: stringFor(ProfileField.PHONE_WORK, content),
                // E-mail address
                email = stringFor(ProfileField.EMAIL, content)
                        ?: stringFor(ProfileField.EMAIL_WORK, content),
                // Profile sorting.
                sort = null,
                sortInitial = null,
                content = contentJson ?: content.toJson(),
                lastUpdated = lastUpdated
            )
        }

        // Data accessing
        fun attributeFor(key: String, data: Map<String, Any?>): JsonValue {
            // Builds a dotted path such as "attributes.email" for the key "email" and resolves it
            // in the parsed map through RawJsonUtils.valueAt.
            val path = "attributes.$key"
            return RawJsonUtils.valueAt(data, path)
        }

        fun preferenceFor(key: String, data: Map<String, Any?>): JsonValue {
            val path = "preferences.$key"
            return RawJsonUtils.valueAt(data, path)
        }

        fun stringFor(field: ProfileField, data: Map<String, Any?>): String? {
            return fieldString(field.apiName, data)
        }

        // Preferences take precedence over attributes
        fun fieldString(field: String, data: Map<String, Any?>): String? {
            // A preference value that nullIfBlank leaves non-null wins; otherwise the attribute
            // with the same apiName is used, and the result is null when neither gives text.
            return (preferenceFor(field, data).castTo(String::class.java, true)
                .nullIfBlank()
                ?: attributeFor(field, data).castTo(String::class.java, false).nullIfBlank())
        }
    }
}
