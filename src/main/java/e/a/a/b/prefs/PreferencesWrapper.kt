/*
 * Adds no behaviour of its own. Each override returns exactly what the inner instance returns,
 * including its editor, its getAll map and the default values passed through.
 */
package e.a.a.b.prefs

import android.content.SharedPreferences

/**
 * An implementation of [SharedPreferences] that delegates all calls to an inner instance.
 */
class PreferencesWrapper(private val prefs: SharedPreferences) : SharedPreferences {
    override fun contains(key: String?): Boolean = prefs.contains(key)

    /**
     * Writes made through this editor land in the inner preferences, and this wrapper sees them
     * only because all of its reads go there too.
     */
    override fun edit(): SharedPreferences.Editor = prefs.edit()

    override fun getAll(): MutableMap<String, *> = prefs.all

    override fun getBoolean(key: String?, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    override fun getFloat(key: String?, defValue: Float): Float = prefs.getFloat(key, defValue)

    override fun getInt(key: String?, defValue: Int): Int = prefs.getInt(key, defValue)

    override fun getLong(key: String?, defValue: Long): Long = prefs.getLong(key, defValue)

    override fun getString(key: String?, defValue: String?): String? = prefs.getString(key, defValue)

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        prefs.getStringSet(key, defValues)

    /**
     * Listeners are registered on the inner instance, so change callbacks receive that instance
     * rather than this wrapper.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    companion object
}
