package com.renmetix.androidcore.content.reporter

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.ContentSteps
import standin.PeopleSteps
import standin.ReporterSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EditExistingPostTest {
  @get:Rule val server = StandInServerRule()

  @Test fun editsAPost() {
    org.robolectric.shadows.ShadowLog.stream = System.out
    ReporterSteps.wall(server.backend)
    val controller = ReporterSteps.openNewPost(server.backend)
    val (title, content) = ReporterSteps.fields(controller)
    title.setText("Lab open day")
    content.setText("Come and see the new lab on Friday.")
    Steps.settle(controller)
    ReporterSteps.tapBarButton(controller, "post")
    ArticleSteps.waitFor(controller) { server.backend.articles.any { it["title"] == "Lab open day" } }
    Steps.settle(controller)
    println(ScreenDump.of(controller.get()))
    PeopleSteps.selectTab(controller, 0)
    ContentSteps.waitForText(controller, "Wall")
    Steps.tap(controller, "Wall")
    Steps.settle(controller)
    println(ScreenDump.of(controller.get()))
  }
}
