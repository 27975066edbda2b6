/*
 * Tests editing and deleting the signed-in user's own comment, 8003 on article 7003, through the
 * popup menu of its row. The abstract steps class opens the thread, finds the row by the comment's
 * text, climbs to the nearest ancestor holding a shown clickable image, and opens the menu that
 * image raises. It then runs the menu item chosen by index. The edit test checks the prefilled
 * field and the backend's stored text. The delete test confirms the prompt, then checks the
 * backend, the list, the app's database and the count on the article page.
 */
package com.renmetix.androidcore.content.comments

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import com.renmetix.androidcore.CoreActivity
import com.renmetix.androidcore.content.article.ArticleDetailFragment
import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import app.core.appComponent
import standin.ArticleSteps
import standin.ScreenDump
import standin.Steps
import standin.TouchSteps

/** One's own comment (Anna's on article 7003): its row's menu edits it or deletes it, on the server too; back on the article, its comments button shows the new count. */
abstract class OwnCommentSteps : CommentsSteps() {
  /** Opens the thread of 7003, waits for Anna's comment and picks item [order] (0 edit, 1 delete) of its row's menu. */
  protected fun pick(controller: ActivityController<CoreActivity>, order: Int): CommentsFragment {
    // server, which the subclasses use, is not declared here, so like openComments it comes from
    // CommentsSteps.
    val fragment = openComments(controller, 7003)
    var row: View? = null
    TouchSteps.swipeTo(controller, "Impressive work.")
    assertTrue("the thread is not listed:\n" + ScreenDump.of(controller.get()), Steps.waitFor(controller) {
      // row is assigned inside the wait so the last TextView found stays available after it; if
      // the text never appears, the assertion fails with a dump.
      row = ArticleSteps.first(fragment.requireView(), TextView::class.java) { it.text.toString() == "Impressive work." }
      row != null
    })
    // The text view has no menu button of its own, so the loop climbs parents until one contains a
    // shown image with a click listener; it stops at the nearest such ancestor. Climbing past the
    // last View would fail with a cast error.
    while (Steps.find(row!!) { it is ImageView && it.hasOnClickListeners() && it.isShown } == null) row = row!!.parent as View
    (Steps.find(row!!) { it is ImageView && it.hasOnClickListeners() && it.isShown } as ImageView).performClick()
    val popup = ShadowPopupMenu.getLatestPopupMenu() ?: error("no menu on the own comment")
    // Calls the shadow's listener directly with the item at order, as a tap on that item would,
    // instead of touching the popup itself.
    shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(order))
    Steps.settle(controller)
    return fragment
  }
}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EditOwnCommentTest : OwnCommentSteps() {
  @Test fun editingOnesCommentSavesTheNewText() {
    val controller = Steps.startSignedIn(server.backend)
    val fragment = pick(controller, 0)
    // Editing is expected to load the comment into the field under the thread, and the first
    // EditText in the fragment's view is taken as that field.
    val input = ArticleSteps.first(fragment.requireView(), EditText::class.java) ?: error("no comment field")
    assertEquals("the field does not hold the comment to edit", "Impressive work.", input.text.toString())
    input.setText("Impressive work, congratulations!")
    Steps.settle(controller, 3_000)
    (Steps.find(input.parent as View) { it is ImageView && it.hasOnClickListeners() && it.parent == input.parent } ?: error("no send button")).performClick()
    Steps.settle(controller)
    // On failure, the message lists the msgtype of every message the backend received, which shows
    // what the app sent instead.
    assertTrue("the edit did not reach the server; the app sent: " + server.backend.inbox.map { it["msgtype"] }, Steps.waitFor(controller) {
      server.backend.comments.any { it["id"] == 8003L && it["comment"] == "Impressive work, congratulations!" }
    })
    // The article field is compared as text so that its stored type does not matter; a fresh
    // backend has one comment on 7003, and an edit sent as a new post would make two.
    assertEquals("the edit was posted as a new comment", 1, server.backend.comments.count { it["article"].toString() == "7003" })
  }
}

// A class of its own: one JVM per test class, so its app starts fresh.
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class DeleteOwnCommentTest : OwnCommentSteps() {
  @Test fun deletingOnesCommentRemovesItAfterTheConfirmation() {
    // Seeds three more comments on 7003 before the app starts, each with its own id; the uid is
    // the author's first word in lowercase, so an author written "First Last" gets "u-first".
    for ((id, who) in listOf(8101L to "Ben Okafor", 8102L to "Clara Nguyen", 8103L to "Anna Berger"))
      server.backend.comments += mutableMapOf<String, Any?>("id" to id, "article" to 7003L, "parent_id" to 0L, "uid" to "u-" + who.substringBefore(' ').lowercase(),
        "comment" to "Well said, $who.", "author" to who, "cdate" to "2024-05-03T12:00:00.000Z", "deleted" to false)
    val controller = Steps.startSignedIn(server.backend)
    val fragment = pick(controller, 1)
    // The delete waits for confirmation in an AlertDialog, and its positive button confirms it.
    val dialog = ShadowDialog.getLatestDialog() as AlertDialog? ?: error("no delete prompt")
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    Steps.settle(controller)
    assertTrue("the comment is still on the server; the app sent: " + server.backend.inbox.map { it["msgtype"] }, Steps.waitFor(controller) {
      // Only 8003 must be gone from the backend; the seeded comments are checked below.
      server.backend.comments.none { it["id"] == 8003L }
    })
    val others = listOf("Ben Okafor", "Clara Nguyen", "Anna Berger").map { "Well said, $it." }
    Steps.settle(controller, 3_000)
    assertEquals("the other comments are not listed:\n" + ScreenDump.of(controller.get()), others,
      others.filter { text -> TouchSteps.swipeTo(controller, text, up = false) || TouchSteps.swipeTo(controller, text) })
    // Reads the app's database directly to confirm the delete reached local storage, and use
    // closes the cursor. The query has no ORDER BY, so its row order is not fixed, which is why
    // both sides are compared as sets.
    val stored = controller.get().appComponent().database.openHelper.readableDatabase.query("SELECT text FROM Comment WHERE articleId = 7003")
      .use { generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList() }
    assertEquals("the other comments are not stored", others.toSet(), stored.toSet())
    // Goes back from the thread to the article page, whose toolbar button shows the comment count.
    controller.get().onBackPressedDispatcher.onBackPressed()
    Steps.settle(controller)
    val page = ArticleSteps.shown(controller, ArticleDetailFragment::class.java) ?: error("no article page after back:\n" + ScreenDump.of(controller.get()))
    val toolbar = ArticleSteps.first(page.requireView(), ArticleToolBarView::class.java) ?: error("no article toolbar")
    // A ToggleButton is also a Button, so it is excluded; the count button is the first other
    // Button whose text parses as a whole number. The article starts with 1 comment, gets 3 seeded
    // and loses 1 to the delete, which gives 3.
    val count = ArticleSteps.first(toolbar, Button::class.java) { it !is ToggleButton && it.text.toString().toIntOrNull() != null }?.text.toString()
    assertEquals("the page's comments button after the delete", "3", count)
  }
}
