/*
 * Joins contacts' full names, sorted, with commas.
 */
package app.article.detail

import androidx.arch.core.util.Function
import app.article.entity.ContactProfile

class FullNamesJoiner : Function<List<ContactProfile>, String?> {

    override fun apply(input: List<ContactProfile>): String {
        // Null full names are dropped; no names yields an empty string.
        var names = input.mapNotNull { it.fullName }
        if(names.size > 1) names = names.sorted()
		return names.joinToString(", ")
    }

}
