/*
 * Contact kinds whose display text is their raw string value.
 */
package app.profile.contact

import app.table.TextSource

enum class ContactType(val value: String) : TextSource {
    PHONE("phone"),
    EMAIL("email"),
    ;

    override fun text(): String = value
    companion object
}
