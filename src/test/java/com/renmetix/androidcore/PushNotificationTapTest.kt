package com.renmetix.androidcore

import android.app.Notification
import app.core.appComponent
import app.messenger.boundary.MessageCellItem
import com.google.firebase.messaging.RemoteMessage
import com.renmetix.androidcore.grid.ReversePagedRowsView
import com.renmetix.androidcore.content.article.ArticleDetailFragment
import com.renmetix.androidcore.content.messenger.conversations.ConversationFragment
import android.os.Looper
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.BackgroundSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

/** Tapping a push's notification opens CoreActivity with pushNotificationTag and shows the article the push links to (also after an earlier push). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PushNotificationTapTest {
  @get:Rule val server = StandInServerRule()

  @Test fun tappedPushOpensItsArticle() {
    val controller = Steps.startSignedIn(server.backend)
    BackgroundSteps.push(mapOf("title" to "Lab", "message" to "Faster charging", "url" to ArticleSteps.articleLink(7003)))
    // The first notification is awaited before the second push, so the tap below must open the
    // later push's article, not the earlier one's.
    BackgroundSteps.await("the first push's notification") { BackgroundSteps.notifications().lastOrNull { shadowOf(it).contentTitle == "Lab" } }
    BackgroundSteps.push(mapOf("title" to "Library", "message" to "New library opens", "url" to ArticleSteps.articleLink(7001)))
    val notification = BackgroundSteps.await("the push's notification") { BackgroundSteps.notifications().lastOrNull { shadowOf(it).contentTitle == "Library" } }
    // The tap's intent carries the tag "default" under pushNotificationTag.
    assertEquals("default", shadowOf(notification.contentIntent).savedIntent.getStringExtra("pushNotificationTag"))
    BackgroundSteps.tap(controller, notification)
    var fragment: ArticleDetailFragment? = null
    // viewModel throws until the fragment has one; runCatching turns that into another wait.
    // fragment keeps the last one shown.
    Steps.waitFor(controller) { ArticleSteps.shown(controller, ArticleDetailFragment::class.java)?.also { fragment = it }?.let { runCatching { it.viewModel }.isSuccess } == true }
    assertEquals(ScreenDump.of(controller.get()), 7001L, fragment?.viewModel?.context?.article?.id)
  }
}

/** A chat push's notification shows the new message as the latest; tapped, it opens its conversation (a class of its own: its app starts fresh). */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ChatNotificationTapTest {
  @get:Rule val server = StandInServerRule()

  @Test fun tappedChatPushOpensItsConversation() {
    // Starts from a fresh process so nothing from an earlier push test carries over.
    Steps.freshProcess()
    val controller = Steps.startSignedIn(server.backend)
    // The chat push is sent only once conversation c-1 is in the local database.
    BackgroundSteps.await("the conversations") { runBlocking { controller.get().appComponent().database.conversationDao().findById("c-1") } }
    BackgroundSteps.pushChat("c-1", "u-ben", "Still coming?")
    // The chat notification is the one with actions; the other pushes here have none.
    val notification = BackgroundSteps.await("the chat notification") { BackgroundSteps.notifications().lastOrNull { it.actions?.isNotEmpty() == true } }
    assertEquals("the latest message", "Still coming?", notification.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString())
    BackgroundSteps.tap(controller, notification)
    assertNotNull(ScreenDump.of(controller.get()), ArticleSteps.shown(controller, ConversationFragment::class.java))
    fun messages() = (Steps.find(controller.get().findViewById(android.R.id.content)) { it is ReversePagedRowsView && it.isShown } as ReversePagedRowsView?)
      ?.getCells()?.filterIsInstance<MessageCellItem>()?.map { it.message.message }.orEmpty()
    Steps.waitFor(controller) { "Are you coming to the keynote?" in messages() }
    // The first message other than the pushed one is the conversation's earlier latest message, so
    // the earlier history loaded too.
    assertEquals(ScreenDump.of(controller.get()), "I saved you a seat.", messages().firstOrNull { it != "Still coming?" })
  }
}

/** Tapped after the activity has gone (the process lives on), a push's notification starts CoreActivity anew and shows its article. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PushNotificationColdTapTest {
  @get:Rule val server = StandInServerRule()

  @Test fun pushTappedAfterTheActivityIsGoneOpensItsArticle() {
    val first = Steps.startSignedIn(server.backend)
    BackgroundSteps.push(mapOf("title" to "Library", "message" to "New library opens", "url" to ArticleSteps.articleLink(7001)))
    // This is the only push so far, so the last notification is its own.
    val notification = BackgroundSteps.await("the push's notification") { BackgroundSteps.notifications().lastOrNull() }
    // The activity is destroyed while the process and app-wide state live on.
    first.pause().stop().destroy()

    notification.contentIntent.send() // tapped: the system starts the activity it names
    // This is the intent the pending intent started; building an activity from it stands in for
    // the system's start.
    val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    val controller = Robolectric.buildActivity(CoreActivity::class.java, started).setup()
    var fragment: ArticleDetailFragment? = null
    Steps.waitFor(controller) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the start waits 500 ms (the main looper's clock) before it opens the link
      ArticleSteps.shown(controller, ArticleDetailFragment::class.java)?.also { fragment = it }?.let { runCatching { it.viewModel }.isSuccess } == true }
    assertEquals(ScreenDump.of(controller.get()), 7001L, fragment?.viewModel?.context?.article?.id)

    // the app-wide model outlives the first activity: a push tapped now reaches the running one as before
    BackgroundSteps.push(mapOf("title" to "Lab", "message" to "Faster charging", "url" to ArticleSteps.articleLink(7003)))
    val second = BackgroundSteps.await("the second push's notification") { BackgroundSteps.notifications().lastOrNull { shadowOf(it).contentTitle == "Lab" } }
    // The payload's "url" is the link the push carried.
    assertEquals(ArticleSteps.articleLink(7003), shadowOf(second.contentIntent).savedIntent.getParcelableExtra<RemoteMessage>("pushNotificationPayload")?.data?.get("url"))
    BackgroundSteps.tap(controller, second)
    // The detail of 7001 is still shown until the tap takes effect, so the wait is for id 7003,
    // not for any detail fragment.
    Steps.waitFor(controller) { ArticleSteps.shown(controller, ArticleDetailFragment::class.java)?.let { runCatching { it.viewModel.context.article.id }.getOrNull() } == 7003L }
    assertEquals(ScreenDump.of(controller.get()), 7003L, ArticleSteps.shown(controller, ArticleDetailFragment::class.java)?.viewModel?.context?.article?.id)
  }
}
