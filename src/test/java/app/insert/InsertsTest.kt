package app.insert

import android.widget.ImageView
import com.renmetix.androidcore.engine.inserts.carousel.ArticlesCarouselView
import com.renmetix.androidcore.engine.plugin.PluginWebView
import com.renmetix.androidcore.content.magazine.MagazineFragment
import com.renmetix.androidcore.grid.PagedGridView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.AgendaSteps
import standin.ArticleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON) // the device's id is set before CoreActivity starts
@Config(qualifiers = "h4000dp") // a tall screen: the whole list shows
class InsertsTest {
  @get:Rule val server = StandInServerRule()

  /**
   * The campus life channel's list shows the config's inserts (event header at 0, text at 1, image at 4) and the
   * schedule's poll (its 6th place) and survey (8th) at their places among the channel's articles, newest first; after them
   * the channel tile of the agenda (9), a carousel of the news channel (10), the canteen plugin (11) and the schedule's image ad (page 13).
   */
  @Test fun channelListShowsItsInserts() {
    val controller = ArticleSteps.startSignedIn(server.backend)
    AgendaSteps.openChannel(controller, "Campus life")
    val markers = listOf("Campus green", "Welcome to the summit", "New library opens its doors", "Canteen menu goes vegetarian on Fridays",
      "Quick poll", "Sports day results", "Your opinion", "Agenda")
    fun rows(): List<String> {
      val grid = ArticleSteps.shown(controller, MagazineFragment::class.java)?.let { ArticleSteps.first(it.requireView(), PagedGridView::class.java) } ?: return emptyList()
      return (0 until grid.childCount).map { grid.getChildAt(it) }
        .map { row ->
          when {
            Steps.find(row) { it is ArticlesCarouselView } != null -> "carousel"
            row is PluginWebView -> "plugin"
            row is ImageView -> "image"
            else -> AgendaSteps.texts(row).firstOrNull { it in markers } ?: "?"
          }
        }
    }
    ArticleSteps.waitFor(controller) { rows().size >= 12 }
    assertEquals(ScreenDump.of(controller.get()),
      listOf("Campus green", "Welcome to the summit", "New library opens its doors", "Canteen menu goes vegetarian on Fridays", "image", "Quick poll", "Sports day results", "Your opinion",
        "Agenda", "carousel", "plugin", "image"),
      rows())
  }
}
