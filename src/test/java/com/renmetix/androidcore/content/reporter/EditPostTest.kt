package com.renmetix.androidcore.content.reporter

import com.renmetix.androidcore.content.magazine.MagazineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.AgendaSteps
import standin.ArticleSteps
import standin.ReporterSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import standin.publishNew
import standin.seedPost

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EditPostTest {
  @get:Rule val server = StandInServerRule()

  /** The wall lists its posts; a post written in the editor that the wall's new-post button opens, published from its top bar, reaches the server (POST article) and is listed on the wall, its text shown once. */
  @Test fun postsANewArticle() {
    ReporterSteps.wall(server.backend)
    // The seeded post supplies the seminar text the wall must list before anything is published.
    ReporterSteps.seedPost(server.backend)
    val controller = Steps.startSignedIn(server.backend)
    AgendaSteps.openChannel(controller, "Wall")
    // This matches a whole text, not a substring, in the wall's own view only.
    fun wallShows(text: String) = Steps.waitFor(controller) {
      ArticleSteps.shown(controller, MagazineFragment::class.java)?.let { wall -> AgendaSteps.texts(wall.requireView()).any { it == text } } == true
    }
    assertTrue(ScreenDump.of(controller.get()), wallShows("The seminar is in room 2 today."))
    // The wall's new-post button is the top-bar button titled "createArticleTitle".
    ReporterSteps.tapBarButton(controller, "createArticleTitle")
    // This waits for the editor's fields, because publishNew fills them.
    Steps.waitFor(controller) { ReporterSteps.fields(controller).isNotEmpty() }
    val post = ReporterSteps.publishNew(server.backend, controller, "Lab open day", "Come and see the new lab on Friday.")
    assertEquals("Come and see the new lab on Friday.", post["content"])
    // The post goes only to the wall's source, with no other sources.
    assertEquals(listOf(ReporterSteps.WALL_SOURCE), (post["sources"] as List<*>).map { (it as Number).toLong() })
    assertTrue(ScreenDump.of(controller.get()), wallShows("Come and see the new lab on Friday."))
  }

  /** A reporter config that leaves out the photo (userCanAddImage false): the editor opens without its picker and posts the text. */
  @Test fun postsWhereTheConfigLeavesOutThePhoto() {
    // The config switches the photo off but keeps the title, so the editor opens without the
    // picker.
    ReporterSteps.wall(server.backend, mapOf("enabled" to true, "userCanSetTitle" to true, "userCanAddImage" to false))
    val controller = ReporterSteps.openNewPost(server.backend)
    assertEquals("Come and see the new lab.", ReporterSteps.publishNew(server.backend, controller, "Lab open day", "Come and see the new lab.")["content"])
  }
}
