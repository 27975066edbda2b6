package app.form.options

/** The option's key (its tag). */
val PreferenceOption.key: String
    get() = tag
