package app.insert.articles

import android.os.Looper
import android.view.View
import com.renmetix.androidcore.content.magazine.MagazineFragment
import com.renmetix.androidcore.engine.inserts.articles.ArticlesBricksView
import com.renmetix.androidcore.grid.PagedGridView
import com.renmetix.androidcore.grid.StandardGridView
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.AgendaSteps
import standin.ArticleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import standin.list
import standin.map

/** The campus life channel's "articles" insert (its 12th place) drawn as the config's type says: bricks or a bar of a channel's newest articles. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON) // the device's id is set before CoreActivity starts
@Config(qualifiers = "h4000dp") // a tall screen: the whole list shows
class ArticlesInsertLayoutsTest {
  @get:Rule val server = StandInServerRule()

  /** Opens campus life with its articles insert of [type] (and [style]) over the channel of selector [parent] and answers whether its row, of class [view], shows [titles]. */
  private fun insertShows(type: String, view: Class<out View>, parent: String, titles: List<String>, style: Map<String, Any>? = null): Boolean {
    synchronized(server.backend) {
      server.backend.config["app"].map()["contextual"].map()["channel"].map()["life"].map()["config"].map()["magazineView"].map()["inserts"].list()
        .first { it.map()["type"] == "articles" }.map()["params"].map().also { it["type"] = type; it["parent"] = parent; if (style != null) it["style"] = style }
    }
    val controller = Steps.startSignedIn(server.backend)
    AgendaSteps.openChannel(controller, "Campus life")
    val shows = Steps.waitFor(controller) {
      val grid = ArticleSteps.shown(controller, MagazineFragment::class.java)?.let { ArticleSteps.first(it.requireView(), PagedGridView::class.java) }
      val last = (grid?.adapter?.itemCount ?: 0) - 1
      last >= 0 && grid!!.let {
        it.scrollToPosition(last)
        shadowOf(Looper.getMainLooper()).idle()
        it.findViewHolderForAdapterPosition(last)?.itemView?.let { row -> Steps.find(row) { v -> view.isInstance(v) } }
      }?.let { AgendaSteps.texts(it).containsAll(titles) } == true
    }
    if (!shows) println(ScreenDump.of(controller.get()))
    return shows
  }

  /** Bricks over the programme channel, two of its three articles without an image: each brick shows its article. */
  @Test fun bricksInsertShowsEachArticle() {
    val keynote = server.backend.article(7004)!!
    val titles = listOf("Opening keynote: the future of learning", "Poster session", "Closing panel")
    for ((id, title) in listOf(7301L to titles[1], 7302L to titles[2]))
      server.backend.articles.add(keynote.toMutableMap().also { it["id"] = id; it["title"] = title; it["media"] = emptyList<Any>() })
    assertTrue(insertShows("bricks", ArticlesBricksView::class.java, "programme", titles))
  }

  /** A bar whose style asks for six articles, over the programme channel of six: it shows all six (not four). */
  @Test fun barInsertShowsItsNumberOfArticles() {
    val keynote = server.backend.article(7004)!!
    val titles = listOf("Opening keynote: the future of learning", "Poster session", "Closing panel", "Lunch talk", "Workshop on tutoring", "Campus tour")
    for ((i, title) in titles.drop(1).withIndex()) server.backend.articles.add(keynote.toMutableMap().also { it["id"] = 7301L + i; it["title"] = title })
    assertTrue(insertShows("bar", StandardGridView::class.java, "programme", titles, mapOf("numberOfArticles" to 6)))
  }
}
