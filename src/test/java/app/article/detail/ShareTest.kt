package app.article.detail

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import app.core.appComponent
import com.renmetix.androidcore.android.ShareArticleBroadcastReceiver
import kotlinx.coroutines.runBlocking
import android.widget.Button
import android.widget.ToggleButton
import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

/** The toolbar's share button offers the article's universal link in the system chooser (ShareArticleAction); the chosen target is reported as a share event. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ShareTest {
  @get:Rule val server = StandInServerRule()

  @Test fun sharingOffersTheArticleLinkInTheChooser() {
    val controller = Steps.startSignedIn(server.backend)
    val fragment = ArticleSteps.openArticle(controller, 7002)
    val toolbar = ArticleSteps.first(fragment.requireView(), ArticleToolBarView::class.java) ?: error("no article toolbar")
    // The share button is told apart as a plain button with no text that reacts to clicks.
    val share = ArticleSteps.first(toolbar, Button::class.java) { it !is ToggleButton && it.text.isNullOrEmpty() && it.hasOnClickListeners() }
      ?: error("no share button:\n" + ScreenDump.of(controller.get()))
    share.performClick()
    Steps.settle(controller)
    // nextStartedActivity takes the intent off the queue, so it can be read only once.
    val chooser = shadowOf(controller.get()).nextStartedActivity ?: error("no chooser")
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    // getParcelableExtra(String) is deprecated on newer APIs, hence the suppression.
    @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(Intent.ACTION_SEND, send.action)
    val text = send.getStringExtra(Intent.EXTRA_TEXT).orEmpty()
    // Only the article's path is checked, not the link's host.
    assertTrue("no article link in: $text", text.contains("/a/7002"))

    // a target chosen: the system tells the app's receiver, whose share event the next sync sends
    val context = controller.get().applicationContext
    // Request code 3 and this receiver intent must match the PendingIntent the share action
    // created; with FLAG_NO_CREATE a mismatch gives null instead of a new intent.
    val told = PendingIntent.getBroadcast(context, 3, Intent(context, ShareArticleBroadcastReceiver::class.java), PendingIntent.FLAG_NO_CREATE)
      ?: error("the chooser tells no receiver")
    // The fill-in intent carries EXTRA_CHOSEN_COMPONENT as the system adds it after a choice; its
    // package becomes the event's referer.
    told.send(context, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "com.example.mail.Compose")))
    val component = controller.get().appComponent()
    // As with the view event, the share event must be stored before the sync that sends it.
    Steps.waitFor(controller) { runBlocking { component.database.analyticsEventDao().getEvents(50) }.any { "share_article" in it.jsonValue } }
    runBlocking { component.viewModels.syncProfile() }
    val event = server.backend.inbox.single { it["type"] == "share_article" }
    assertEquals("com.example.mail", event["referer"])
    assertEquals(7002L, (event["item"] as Number).toLong())
  }
}
