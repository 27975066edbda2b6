package app.insert

import android.os.Looper
import android.view.View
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
import org.robolectric.Shadows.shadowOf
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
   * the canteen plugin (9), the schedule's image ad (page 11), the channel tile of the agenda (11) and a carousel of the news channel (12).
   */
  @Test fun channelListShowsItsInserts() {
    val controller = Steps.startSignedIn(server.backend)
    AgendaSteps.openChannel(controller, "Campus life")
    val markers = listOf("Campus green", "Welcome to the summit", "New library opens its doors", "Canteen menu goes vegetarian on Fridays",
      "Quick poll", "Sports day results", "Your opinion", "Agenda")
    // A carousel row is matched by searching inside it, so that check comes before the row's own
    // class. A row matching nothing reads as its first marker text, or "?" if it has none.
    fun label(row: View) = when {
      Steps.find(row) { it is ArticlesCarouselView } != null -> "carousel"
      row is PluginWebView -> "plugin"
      row is ImageView -> "image"
      else -> AgendaSteps.texts(row).firstOrNull { it in markers } ?: "?"
    }
    // each row as the list shows it once scrolled to (the list lays out only the rows on screen)
    fun rows(): List<String> {
      // The grid is missing while the magazine is still loading; the empty list that comes back
      // keeps waitFor polling.
      val grid = ArticleSteps.shown(controller, MagazineFragment::class.java)?.let { ArticleSteps.first(it.requireView(), PagedGridView::class.java) } ?: return emptyList()
      return (0 until (grid.adapter?.itemCount ?: 0)).map { i ->
        grid.scrollToPosition(i)
        // Idling lets the scroll's posted work run. Measuring and laying out at the grid's own
        // size then binds a view holder for position i.
        shadowOf(Looper.getMainLooper()).idle()
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(grid.height, View.MeasureSpec.EXACTLY))
        grid.layout(grid.left, grid.top, grid.right, grid.bottom)
        // A row that got no view holder reads "?", so the places differ from expected and waitFor
        // tries again.
        grid.findViewHolderForAdapterPosition(i)?.itemView?.let { label(it) } ?: "?"
      }
    }
    val expected = listOf("Campus green", "Welcome to the summit", "New library opens its doors", "Canteen menu goes vegetarian on Fridays", "image",
      "Quick poll", "Sports day results", "Your opinion", "plugin", "image", "Agenda", "carousel")
    // (an insert placed past the list's end may show twice when the list loads its next page: a row repeated in place is read once)
    fun places() = rows().fold(listOf<String>()) { list, row -> if (list.lastOrNull() == row) list else list + row }
    // The wait's result is not checked, so a timeout reaches the assertion below with the screen
    // dump as its message.
    Steps.waitFor(controller) { places() == expected }
    assertEquals(ScreenDump.of(controller.get()), expected, places())
  }
}
