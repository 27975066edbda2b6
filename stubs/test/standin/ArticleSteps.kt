// Launcher plumbing (test scope): the steps of the article jobs' tests: open a universal link as the system hands it to the app, find the fragment on screen.
package standin

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.content.navigation.ContentNavigation
import app.core.appComponent
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.CoreActivity
import kotlinx.coroutines.runBlocking
import com.renmetix.androidcore.content.article.ArticleDetailFragment
import org.robolectric.android.controller.ActivityController

object ArticleSteps {
  /** The app's universal link to article [id] (`https://app.customer.example/a/<id>`, a trusted host). */
  fun articleLink(id: Long) = "https://app.customer.example/a/$id"

  /** Hands [url] to the running activity as the system does with a verified link (a new VIEW intent), then waits until the screen settles. */
  fun openLink(controller: ActivityController<CoreActivity>, url: String) {
    contentTab(controller) // the user opens it once the content screen shows a tab (its graph holds the article screen)
    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    Steps.settle(controller)
  }

  /** The resumed fragment of type [type] with a view, searched through all fragment managers; null if none. */
  fun <T : Fragment> shown(controller: ActivityController<CoreActivity>, type: Class<T>): T? =
    find(controller.get().supportFragmentManager, type)

  private fun <T : Fragment> find(manager: FragmentManager, type: Class<T>, test: (T) -> Boolean = { true }): T? {
    for (f in manager.fragments) {
      if (type.isInstance(f) && f.isResumed && f.view != null && test(type.cast(f))) return type.cast(f)
      find(f.childFragmentManager, type, test)?.let { return it }
    }
    return null
  }

  /** Signs in, opens article [id] by its universal link and returns its detail screen (fails with the screen if it does not come). */
  fun openArticle(controller: ActivityController<CoreActivity>, id: Long): ArticleDetailFragment {
    openLink(controller, articleLink(id))
    var fragment: ArticleDetailFragment? = null
    Steps.waitFor(controller) { shown(controller, ArticleDetailFragment::class.java).also { fragment = it } != null }
    return fragment ?: error("no article detail:\n" + ScreenDump.of(controller.get()))
  }

  /**
   * Navigates the shown content tab's NavController to [destination] with the bundle the app's
   * ContentNavigation makes for the root context (as the top bar's search button does), then waits until the screen settles.
   */
  fun navigate(controller: ActivityController<CoreActivity>, destination: Int) {
    val host = contentTab(controller)
    val root = runBlocking { controller.get().appComponent().loginRepository.currentContent() }
    host.navController.navigate(destination, ContentNavigation.createBundle(root))
    Steps.settle(controller)
  }

  /** The content screen's tab host once it shows (the app builds it after sign-in); fails with the screen after 30 s. */
  private fun contentTab(controller: ActivityController<CoreActivity>): NavHostFragment {
    var host: NavHostFragment? = null
    Steps.waitFor(controller, 30_000) {
      host = find(controller.get().supportFragmentManager, NavHostFragment::class.java) { it.id == R.id.content_nav_host_fragment }
      host != null
    }
    return host ?: error("no content tab:\n" + ScreenDump.of(controller.get()))
  }

  /** The first shown view under [root] of type [type] that [test] accepts. */
  fun <T : View> first(root: View, type: Class<T>, test: (T) -> Boolean = { true }): T? =
    Steps.find(root) { type.isInstance(it) && it.isShown && test(type.cast(it)) }?.let { type.cast(it) }
}
