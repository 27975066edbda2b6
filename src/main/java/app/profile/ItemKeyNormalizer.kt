/*
 * A string function that returns MoshiHelper.toJson2 applied to its input.
 */
package app.profile

import app.json.MoshiHelper

internal object ItemKeyNormalizer : (String) -> String {
    override fun invoke(it: String): String = MoshiHelper.toJson2(it)
}
