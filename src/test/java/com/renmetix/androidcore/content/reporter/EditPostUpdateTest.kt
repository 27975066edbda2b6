package com.renmetix.androidcore.content.reporter

import androidx.lifecycle.ViewModelProvider
import app.content.reporter.EditPostViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.PeopleSteps
import standin.ReporterSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import standin.photo
import standin.publishNew
import standin.storedPost

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EditPostUpdateTest {
  @get:Rule val server = StandInServerRule()

  /** The user's own post, opened in the editor as its cell's edit does, gets a new title and a photo: the server has both (PUT article/{id}), and the app keeps the edited post. */
  @Test fun editsAPostAndAddsAPhoto() {
    ReporterSteps.wall(server.backend)
    val controller = ReporterSteps.openNewPost(server.backend)
    val id = (ReporterSteps.publishNew(server.backend, controller, "Lab open day", "Come and see the new lab.")["id"] as Number).toLong()
    val post = ReporterSteps.storedPost(controller, id)
    // This opens the editor the same way the cell's edit action does, passing the stored post.
    PeopleSteps.open(controller) { navigation, view -> navigation.openEditPost(view, post, null) }
    var editor: EditPostFragment? = null
    // The editor must have arguments and show the post's title. Otherwise it would match the empty
    // new-post editor still on screen from openNewPost.
    Steps.waitFor(controller) { ArticleSteps.shown(controller, EditPostFragment::class.java)?.takeIf { it.arguments != null && ReporterSteps.fields(controller).firstOrNull()?.text?.toString() == "Lab open day" }.also { editor = it } != null }
    val model = ViewModelProvider(editor ?: error("no editor:\n" + ScreenDump.of(controller.get())))[EditPostViewModel::class.java]
    ReporterSteps.fields(controller)[0].setText("Lab open day moved")
    // The photo is set through the view model's image picker, bypassing the picker UI.
    model.editPostState.imagePicker.imageLive.set(ReporterSteps.photo(controller))
    Steps.settle(controller)
    ReporterSteps.tapBarButton(controller, "post")
    // This waits for the title, which arrives with the same PUT as the photo.
    assertTrue("the change did not reach the server", Steps.waitFor(controller) { server.backend.article(id)?.get("title") == "Lab open day moved" })
    val stored = server.backend.article(id)!!
    assertEquals("Come and see the new lab.", stored["content"])
    val image = Regex("https://images.example(/uploads/[^\"]+)").find(stored["media"].toString())?.groupValues?.get(1)
    assertTrue("no uploaded photo in ${stored["media"]}", image != null && server.backend.images.serve(image, null).status == 200)
    // Exactly one matching post shows the edit updated the post rather than publishing a second
    // one.
    assertEquals(1, server.backend.articles.count { it["title"].toString().startsWith("Lab open day") })
    // runCatching turns a missing stored post into null, so the assertion fails with a value
    // instead of an exception.
    assertEquals("Lab open day moved", runCatching { ReporterSteps.storedPost(controller, id).article.title }.getOrNull())
  }
}
