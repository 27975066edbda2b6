package com.renmetix.androidcore.content.reporter

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ReporterSteps
import standin.StandInServerRule
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EditPostTest {
  @get:Rule val server = StandInServerRule()

  /** A post written in the editor and published from its top bar reaches the server's wall (POST article). */
  @Test fun postsANewArticle() {
    ReporterSteps.wall(server.backend)
    val controller = ReporterSteps.openNewPost(server.backend)
    val (title, content) = ReporterSteps.fields(controller)
    title.setText("Lab open day")
    content.setText("Come and see the new lab on Friday.")
    Steps.settle(controller)
    ReporterSteps.tapBarButton(controller, "post")
    Steps.waitFor(controller) { server.backend.articles.any { it["title"] == "Lab open day" } }
    val post = server.backend.articles.first { it["title"] == "Lab open day" }
    assertEquals("Come and see the new lab on Friday.", post["content"])
    assertEquals(listOf(ReporterSteps.WALL_SOURCE), (post["sources"] as List<*>).map { (it as Number).toLong() })
  }
}
