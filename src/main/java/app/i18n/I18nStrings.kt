package app.i18n

/** The translation of [key]. */
fun I18n.string(key: StringKey): String = getString(key)
