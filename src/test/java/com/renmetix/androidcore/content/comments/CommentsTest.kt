package com.renmetix.androidcore.content.comments

import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import com.renmetix.androidcore.CoreActivity
import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

/** An article's comments: the toolbar's comments button opens the thread; a typed comment is posted; an empty one is refused. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
abstract class CommentsSteps {
  @get:Rule val server = StandInServerRule()

  /**
   * Opens the article and taps its comments button: the toolbar's first Button that is not a
   * ToggleButton and whose text parses as a number (the comment count).
   */
  protected fun openComments(controller: ActivityController<CoreActivity>, articleId: Long): CommentsFragment {
    val article = ArticleSteps.openArticle(controller, articleId)
    val toolbar = ArticleSteps.first(article.requireView(), ArticleToolBarView::class.java) ?: error("no article toolbar")
    val button = ArticleSteps.first(toolbar, Button::class.java) { it !is ToggleButton && it.text.toString().toIntOrNull() != null }
      ?: error("no comments button showing a count:\n" + ScreenDump.of(controller.get()))
    button.performClick()
    Steps.settle(controller)
    val fragment = ArticleSteps.shown(controller, CommentsFragment::class.java)
    assertNotNull("no comments screen:\n" + ScreenDump.of(controller.get()), fragment)
    return fragment!!
  }

  /**
   * Types [text] and taps the first clickable ImageView in the fragment. The 3 s settle lets the
   * text change be handled before the click.
   */
  protected fun send(controller: ActivityController<CoreActivity>, fragment: CommentsFragment, text: String) {
    val root = fragment.requireView()
    val input = ArticleSteps.first(root, EditText::class.java) ?: error("no comment field")
    input.setText(text)
    Steps.settle(controller, 3_000)
    val sendButton = ArticleSteps.first(root, ImageView::class.java) { it.hasOnClickListeners() } ?: error("no send button")
    sendButton.performClick()
    Steps.settle(controller)
  }

}

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class CommentsTest : CommentsSteps() {
  @Test fun theThreadIsListedAndATypedCommentIsPosted() {
    val controller = Steps.startSignedIn(server.backend)
    val fragment = openComments(controller, 7001)
    assertTrue("the thread is not listed:\n" + ScreenDump.of(controller.get()), Steps.waitFor(controller) {
      // The seeded thread of 7001 must be listed before anything is sent.
      ArticleSteps.first(fragment.requireView(), TextView::class.java) { it.text.toString() == "Finally more study places!" } != null
    })
    send(controller, fragment, "Great news for exam time")
    assertTrue("the comment did not reach the server", Steps.waitFor(controller) {
      // The article is compared through toString(), so the check holds whether its id is stored as
      // a number or as text.
      server.backend.comments.any { it["article"].toString() == "7001" && it["comment"] == "Great news for exam time" && it["uid"] == "u-anna" }
    })
  }
}

// A class of its own: one JVM per test class, so its app starts fresh (the app keeps singletons in statics).
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EmptyCommentTest : CommentsSteps() {
  @Test fun anEmptyCommentIsRefused() {
    val controller = Steps.startSignedIn(server.backend)
    val fragment = openComments(controller, 7001)
    // Counted after the thread has loaded, so only the send itself can change the number.
    val before = server.backend.comments.size
    // Whitespace only, not an empty string: the refusal must also cover blank text.
    send(controller, fragment, "   ")
    // The longer settle gives a wrongly sent request time to reach the server before the counts
    // are compared.
    Steps.settle(controller, 5_000)
    assertEquals("a blank comment was posted", before, server.backend.comments.size)
    // No comment message may have reached the server's inbox either.
    assertEquals(0, server.backend.inbox.count { it["msgtype"] == "comment" })
  }
}
