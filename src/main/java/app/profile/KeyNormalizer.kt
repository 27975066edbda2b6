/*
 * A string function returning MoshiHelper.toJson2 of the given string.
 */
package app.profile

import app.json.MoshiHelper

internal object KeyNormalizer : (String) -> String {
    override fun invoke(s: String): String = MoshiHelper.toJson2(s)
}
