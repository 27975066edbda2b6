package com.renmetix.androidcore.content.bookmarks

import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.binding.ItemDetailBindingImpl
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.grid.PagedRowsView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.ListsSteps
import standin.PeopleSteps
import standin.StandInServerRule
import standin.Steps

/**
 * The article toolbar's bookmark toggle stores the article; the bookmarks screen lists the stored ones,
 * its search field filters them, and swiping a row away removes that bookmark.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class BookmarksTest {
  @get:Rule val server = StandInServerRule()

  @Test fun bookmarkedArticlesAreListedSearchedAndRemoved() {
    val controller = Steps.startSignedIn(server.backend)
    // Each article is opened and bookmarked in turn; settling after each click lets the toggle's
    // change finish before the next article opens.
    for (id in listOf(7001L, 7002L)) {
      ArticleSteps.openArticle(controller, id)
      ListsSteps.bookmarkToggle(controller).performClick()
      Steps.settle(controller)
    }
    ListsSteps.openBookmarks(controller)
    PeopleSteps.waitFor(controller, "New library opens its doors")
    PeopleSteps.waitFor(controller, "Canteen menu goes vegetarian on Fridays")

    ListsSteps.search(controller, "xylophone")
    PeopleSteps.waitFor(controller, "Empty search title filtered")
    // With no match, the list shows a single placeholder row bound to ItemDetailBindingImpl, which
    // is found through the data-binding tag on its view.
    val empty = Steps.find(controller.get().window.decorView) { it.getTag(androidx.databinding.library.R.id.dataBinding) is ItemDetailBindingImpl }
    assertEquals("Empty search title filtered", (empty?.getTag(androidx.databinding.library.R.id.dataBinding) as ItemDetailBindingImpl).titleView.text.toString())

    ListsSteps.search(controller, "canteen")
    PeopleSteps.waitFor(controller, "Canteen menu goes vegetarian on Fridays")
    // Only the second article's title may remain; the first one still listed means the search did
    // not filter.
    assertFalse("the search did not filter the bookmarks", PeopleSteps.texts(controller).contains("New library opens its doors"))

    // a swipe to the left: the list's ItemTouchHelper hands the row to its callback
    val rows = PeopleSteps.view<PagedRowsView>(controller)
    // The callback is called directly rather than dragging a row. After the "canteen" search, row
    // 0 is the second bookmarked article, so only 7001 may remain.
    ListsSteps.swipeCallback(rows).onSwiped(rows.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
    Steps.settle(controller)
    assertEquals("the bookmark was not removed", listOf(7001L), ListsSteps.bookmarkIds(controller))
  }

  /** An article opened from the search's results is bookmarked as a copy in the bookmarks (the search channel shares the bookmarks' id). */
  @Test fun aSearchResultIsBookmarked() {
    val controller = Steps.startSignedIn(server.backend)
    ArticleSteps.navigate(controller, R.id.searchFragment)
    ListsSteps.search(controller, "faster battery")
    PeopleSteps.waitFor(controller, "Lab discovers faster battery charging")
    Steps.tap(controller, "Lab discovers faster battery charging")
    // bookmarkToggle throws until the article page is shown, so runCatching turns each attempt
    // into a success check.
    Steps.waitFor(controller) { runCatching { ListsSteps.bookmarkToggle(controller) }.isSuccess }
    ListsSteps.bookmarkToggle(controller).performClick()
    Steps.settle(controller)
    // 7003 is the search result's article id, stored in the bookmarks like any other article.
    assertEquals(listOf(7003L), ListsSteps.bookmarkIds(controller))
  }
}
