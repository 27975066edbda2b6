package com.renmetix.androidcore.content.reporter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
class EditPostEmptyTest {
  @get:Rule val server = StandInServerRule()

  /**
   * The editor's own check (EditPostTable.updateContentExists: text or a photo) keeps the post button disabled for a post
   * with no title and no text, and for a title alone: tapping it sends nothing. Text enables it.
   */
  @Test fun refusesAPostWithNothingToPost() {
    ReporterSteps.wall(server.backend)
    val controller = ReporterSteps.openNewPost(server.backend)
    // The server's post count is taken before any tap, so the check below catches any send.
    val before = server.backend.articles.size
    assertFalse("post enabled with empty fields", ReporterSteps.barButton(controller, "post")!!.isEnabled)
    // Tapping the disabled button must send nothing.
    ReporterSteps.tapBarButton(controller, "post")
    // The fields come in screen order, title then text.
    val (title, text) = ReporterSteps.fields(controller)
    title.setText("Only a title")
    Steps.settle(controller)
    assertFalse("post enabled with a title alone", ReporterSteps.barButton(controller, "post")!!.isEnabled)
    ReporterSteps.tapBarButton(controller, "post")
    // This settles 3 s, so a send, had the tap made one, would have reached the server before
    // counting.
    Steps.settle(controller, 3_000)
    assertEquals("a post was sent", before, server.backend.articles.size)
    text.setText("Now with text")
    Steps.settle(controller)
    // The message is shown only when the button is still disabled after text was entered.
    assertTrue("post stays disabled with text", ReporterSteps.barButton(controller, "post")!!.isEnabled)
  }
}
