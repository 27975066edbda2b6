package com.renmetix.androidcore.content.search

import android.view.View
import app.core.appComponent
import app.ui.binding.SearchViewBinding
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.grid.PagedGridView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.ListsSteps
import standin.PeopleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

/** The search screen: a query lists the articles the server's search.mpl finds; a query that finds nothing shows the empty state; its event and a later read event reach inbox.py. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SearchTest {
  @get:Rule val server = StandInServerRule()

  @Test fun aQueryListsTheMatchingArticlesAndNoMatchShowsTheEmptyState() {
    val controller = Steps.startSignedIn(server.backend)
    ArticleSteps.navigate(controller, R.id.searchFragment)
    ListsSteps.search(controller, "faster battery")
    PeopleSteps.waitFor(controller, "Lab discovers faster battery charging")
    // This is an exact text match, so the other article must be absent from the results.
    assertFalse(PeopleSteps.texts(controller).contains("New library opens its doors"))

    val fragment = ArticleSteps.shown(controller, SearchFragment::class.java)!!
    val emptyView = (fragment.requireView().getTag(androidx.databinding.library.R.id.dataBinding) as SearchViewBinding).emptyViewBinding.root
    // The empty view is read from the fragment's binding. It must be hidden while results show.
    assertEquals("the empty state shows beside results", View.GONE, emptyView.visibility)

    ListsSteps.search(controller, "xylophone")
    assertTrue("no empty state:\n" + ScreenDump.of(controller.get()), Steps.waitFor(controller) { emptyView.visibility == View.VISIBLE })
    // If the cell list is null, it counts as zero cells.
    assertEquals(0, PeopleSteps.view<PagedGridView>(controller).getCells()?.size ?: 0)

    ArticleSteps.openArticle(controller, 7001)
    controller.pause() // leaving the article queues its read event
    val component = controller.get().appComponent()
    // This waits for the read event in the local analytics table, read 50 at a time, before
    // syncing. Otherwise it could be missing from the upload.
    Steps.waitFor(controller) { runBlocking { component.database.analyticsEventDao().getEvents(50) }.any { "\"view\"" in it.jsonValue } }
    // The sync sends the queued events. Both searches arrive in query order, with exactly one read
    // event.
    runBlocking { component.viewModels.syncProfile() }
    assertEquals(listOf("faster battery", "xylophone"), server.backend.inbox.filter { it["type"] == "search" }.map { it["msg"] })
    assertEquals(1, server.backend.inbox.count { it["type"] == "view" })
  }
}
