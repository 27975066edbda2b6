package app.article.detail

import androidx.lifecycle.MutableLiveData

// kind 0 supplies the comment count, kind 1 the like count of the owner's article
class ArticleCountSupplier(private val kind: Int, private val owner: Any) : () -> MutableLiveData<Int> {

    /**
     * A null count becomes 0; any kind other than 0 or 1 throws, and owner must be an
     * ArticleContext.
     */
    override fun invoke(): MutableLiveData<Int> {
        return when (kind) {
            0 -> MutableLiveData((owner as ArticleContext).article.numberOfComments ?: 0)
            1 -> MutableLiveData((owner as ArticleContext).article.numberOfLikes ?: 0)
            else -> throw NullPointerException()
        }
    }
}
