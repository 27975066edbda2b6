/*
 * Stores a non-null profile as the owner detail's authorsProfile and returns its
 * basicInfoChecksum; null changes nothing and returns null.
 */
package app.article.detail

import app.article.entity.ContactProfile

class ChecksumUpdater(private val owner: ArticleContext) : (ContactProfile?) -> String? {
    override fun invoke(userProfile: ContactProfile?): String? {
        if (userProfile != null) {
            owner.detail = owner.detail.copy(authorsProfile = userProfile)
        }
        return userProfile?.basicInfoChecksum
    }
}
