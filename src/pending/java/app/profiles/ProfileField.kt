package app.profiles

import app.i18n.I18n
import app.i18n.StringKey.*
import app.table.TextSource
import app.text.humanizeKey

enum class ProfileField(val key: String) : TextSource {
    PREFIX("prefix"),
    FIRST_NAME("firstName"),
    MIDDLE_NAME("middleName"),
    LAST_NAME("lastName"),
    FULL_NAME("fullName"),
    JOB_TITLE("jobTitle"),
    OFFICE("office"),
    COMPANY("company"),
    DEPARTMENT("department"),
    PHONE_WORK("phoneWork"),
    PHONE_MOBILE("phoneMobile"),
    EMAIL("email"),
    EMAIL_WORK("emalWork"),
    PICTURE("picture"),
    VARIATION_LANGUAGE("variationLanguage"),
    BIRTHDAY("birthday");

    val apiName: String
        get() = when (this) {
            PHONE_WORK -> "phone.work"
            PHONE_MOBILE -> "phone.mobile"
            EMAIL_WORK -> "email.work"
            PICTURE -> "profileImageUrl"
            else -> key
        }

    override fun text(): String = key

    fun getProfileValue(i18n: I18n): String = when (this) {
        PREFIX -> i18n.translateKey(USER_PROFILE_FIELD_PREFIX)
        FIRST_NAME -> i18n.translateKey(USER_PROFILE_FIELD_FIRST_NAME)
        MIDDLE_NAME -> i18n.translateKey(USER_PROFILE_FIELD_MIDDLE_NAME)
        LAST_NAME -> i18n.translateKey(USER_PROFILE_FIELD_LAST_NAME)
        FULL_NAME -> i18n.translateKey(USER_PROFILE_FIELD_FULL_NAME)
        JOB_TITLE -> i18n.translateKey(USER_PROFILE_FIELD_JOB_TITLE)
        OFFICE -> i18n.translateKey(USER_PROFILE_FIELD_OFFICE)
        COMPANY -> i18n.translateKey(USER_PROFILE_FIELD_COMPANY)
        DEPARTMENT -> i18n.translateKey(USER_PROFILE_FIELD_DEPARTMENT)
        PHONE_WORK -> i18n.translateKey(USER_PROFILE_FIELD_PHONE_WORK)
        PHONE_MOBILE -> i18n.translateKey(USER_PROFILE_FIELD_PHONE_MOBILE)
        EMAIL_WORK, EMAIL -> i18n.translateKey(USER_PROFILE_FIELD_EMAIL)
        VARIATION_LANGUAGE -> i18n.translateKey(LANGUAGE)
        else -> humanizeKey(key)
    }

    companion object {
        fun fromKey(key: String?): ProfileField? = values().firstOrNull { it.key == key }

        fun fromApiName(name: String?): ProfileField? = values().firstOrNull { it.apiName == name }
    }
}
