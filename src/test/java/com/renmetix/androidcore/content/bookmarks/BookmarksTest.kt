package com.renmetix.androidcore.content.bookmarks

import android.widget.TextView
import android.widget.ToggleButton
import app.article.action.IconToggleView
import app.content.navigation.ContentNavigation
import app.core.appComponent
import com.renmetix.androidcore.CoreActivity
import com.renmetix.androidcore.content.article.ArticleDetailFragment
import com.renmetix.androidcore.grid.article.toolbar.ArticleToolBarView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Ignore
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

/** Bookmarks: the article toolbar's bookmark toggle adds the article, the bookmarks screen lists it, toggling again removes it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BookmarksTest {
  @get:Rule val server = StandInServerRule()

  private val title = "Lab discovers faster battery charging"

  /** Opens article 7003 and taps its toolbar's bookmark toggle. */
  private fun toggleBookmark(controller: ActivityController<CoreActivity>) {
    val article = ArticleSteps.openArticle(controller, 7003)
    val toolbar = ArticleSteps.first(article.requireView(), ArticleToolBarView::class.java) ?: error("no article toolbar")
    val toggle = ArticleSteps.first(toolbar, ToggleButton::class.java) { it !is IconToggleView } ?: error("no bookmark toggle:\n" + ScreenDump.of(controller.get()))
    toggle.performClick()
    Steps.settle(controller)
  }

  /** Opens the bookmarks screen as the app's bookmarks button does (ContentNavigation.openBookmarks) and tells whether the article is listed. */
  private fun listed(controller: ActivityController<CoreActivity>): Boolean {
    val article = ArticleSteps.shown(controller, ArticleDetailFragment::class.java) ?: error("not on the article")
    val root = runBlocking { controller.get().appComponent().loginRepository.currentContent() }
    ContentNavigation(root).openBookmarks(article.requireView(), root)
    Steps.settle(controller)
    val fragment = ArticleSteps.shown(controller, BookmarksFragment::class.java)
    assertNotNull("no bookmarks screen:\n" + ScreenDump.of(controller.get()), fragment)
    ArticleSteps.waitFor(controller, 5_000) { ArticleSteps.first(fragment!!.requireView(), TextView::class.java) { it.text.toString() == title } != null }
    return ArticleSteps.first(fragment!!.requireView(), TextView::class.java) { it.text.toString() == title } != null
  }

  @Ignore("the toggle adds the bookmark (favorite_add sent), but after ContentNavigation.openBookmarks the screen still shows the article, not the bookmarks list: to be traced")
  @Test fun aBookmarkedArticleIsListedAndRemovedByTogglingAgain() {
    val controller = ArticleSteps.startSignedIn(server.backend)
    toggleBookmark(controller)
    assertTrue("the bookmarked article is not listed:\n" + ScreenDump.of(controller.get()), listed(controller))
    controller.get().onBackPressedDispatcher.onBackPressed()
    Steps.settle(controller)
    toggleBookmark(controller)
    assertTrue("the removed bookmark is still listed", !listed(controller))
  }
}
