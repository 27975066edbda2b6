package app.wizard.step

import androidx.lifecycle.MutableLiveData
import app.article.ArticleDetailPage
import app.article.ConsentManager
import app.article.ToggleItem
import app.article.detail.ArticleContext
import app.article.detail.Context2
import app.article.entity.MagazineArticle
import app.article.entity.Source
import app.json.valueAt
import app.theme.CardStyle
import app.wizard.WizardStep
import com.renmetix.albertschweitzer.R

/**
 * A wizard step that shows one article (params "articleId") as the article page renders it,
 * with the page's consent switch where the page asks for consent.
 */
class ArticleWebViewModel(data: Map<String, Any?>, env: Context2) : WizardStep(data, env) {

    override val layoutId: Int get() = R.layout.wizard_article_step

    private var articleContext: ArticleContext? = null
    private var page: ArticleDetailPage? = null

    /** The article's source; set once the article is loaded. */
    @JvmField
    var source: Source? = null

    /** The rendered article page. */
    @JvmField
    val html = MutableLiveData<String>()

    /** True until the article is loaded (shows the progress bar). */
    @JvmField
    val loading = MutableLiveData(true)

    fun getArticle(): MagazineArticle? = articleContext?.article

    /** The style of the step's consent switch: the article page's. */
    fun getStyleHolder(): StyleHolder = StyleHolder(page)

    class StyleHolder(@JvmField val cardStyle: CardStyle?)

    @Suppress("UNCHECKED_CAST")
    override suspend fun load() {
        // Without a usable numeric articleId, id is null and no article is loaded.
        val id = params?.valueAt("articleId")?.castTo(Number::class.java, true)?.toLong()
        // Only the first detail row returned for the id is shown.
        val article = id?.let { env.database.articleDao().getArticleDetailsById(it).firstOrNull() }
        if (article != null) {
            val context = ArticleContext.createFromArticle(article, env)
            val articlePage = ArticleDetailPage(context, params?.valueAt("style")?.castTo(Map::class.java, true) as Map<String, Any?>?)
            // These fields are set only after the page is built, so readers see either both of
            // them or neither.
            articleContext = context
            page = articlePage
            source = context.source
            // Posted because load may run off the main thread.
            html.postValue(articlePage.renderHtml())
        }
        // Cleared whether or not an article was found, so the progress bar always stops.
        loading.postValue(false)
    }

    /** The consent the article page asks for (see [ToggleItem]). */
    inner class ArticleRequest : ConsentManager(env) {
        /**
         * Valid only after load found an article; before that, or when none is found, the !!
         * throws.
         */
        private val toggle = ToggleItem(articleContext!!, page!!)

        override fun getConsentKey(): String = toggle.consentKey

        override fun getVendorId(): String? = toggle.vendorId

        override fun hasConsent(): Boolean = toggle.hasConsent()

        override fun setConsent(given: Boolean) = toggle.setConsent(given)
    }
}
