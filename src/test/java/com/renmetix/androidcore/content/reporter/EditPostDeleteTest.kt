package com.renmetix.androidcore.content.reporter

import android.content.DialogInterface
import app.article.cell.FlexReporterPostCellItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowAlertDialog
import standin.PeopleSteps
import standin.ReporterSteps
import standin.StandInServerRule
import standin.Steps
import standin.publishNew
import standin.storedPost

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EditPostDeleteTest {
  @get:Rule val server = StandInServerRule()

  /** Deleting the user's own post from its cell's dialog removes it on the server (article/{id}/delete) and from the stored wall. */
  @Test fun deletesAPost() {
    ReporterSteps.wall(server.backend)
    val controller = ReporterSteps.openNewPost(server.backend)
    // The server's JSON number may be any Number subtype, hence toLong.
    val id = (ReporterSteps.publishNew(server.backend, controller, "Lost keys", "Found at the front desk.")["id"] as Number).toLong()
    // This builds the cell the wall would render for the stored post, so ownPost reflects the
    // app's own check.
    val cell = ReporterSteps.storedPost(controller, id).createRenderer(app.empty.MagazineLayout(PeopleSteps.navigation(controller).dependencies, null), emptyMap<String, Any>())
    assertTrue("not the reporter cell: $cell", cell is FlexReporterPostCellItem && cell.ownPost)
    // The dialog is opened directly instead of through the cell's menu UI.
    FlexReporterPostCellItem.showDeleteDialog(cell as FlexReporterPostCellItem)
    Steps.settle(controller)
    // The latest dialog is the delete confirmation, and its positive button confirms.
    val dialog = ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    // The server delete is checked first, then the local removal.
    assertTrue("the post is still on the server", Steps.waitFor(controller) { server.backend.article(id) == null })
    val db = PeopleSteps.navigation(controller).dependencies.database
    assertTrue(Steps.waitFor(controller) { runBlocking { db.articleDao().getArticleDetailsById(id) }.isEmpty() })
    // This is checked again after the local removal, so a re-upload while the wall updates would
    // fail the test.
    assertNull(server.backend.article(id))
  }
}
