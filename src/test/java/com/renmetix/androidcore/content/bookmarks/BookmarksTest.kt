package com.renmetix.androidcore.content.bookmarks

import androidx.recyclerview.widget.ItemTouchHelper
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
    for (id in listOf(7001L, 7002L)) {
      ArticleSteps.openArticle(controller, id)
      ListsSteps.bookmarkToggle(controller).performClick()
      Steps.settle(controller)
    }
    ListsSteps.openBookmarks(controller)
    PeopleSteps.waitFor(controller, "New library opens its doors")
    PeopleSteps.waitFor(controller, "Canteen menu goes vegetarian on Fridays")

    ListsSteps.search(controller, "canteen")
    PeopleSteps.waitFor(controller, "Canteen menu goes vegetarian on Fridays")
    assertFalse("the search did not filter the bookmarks", PeopleSteps.texts(controller).contains("New library opens its doors"))

    // a swipe to the left: the list's ItemTouchHelper hands the row to its callback
    val rows = PeopleSteps.view<PagedRowsView>(controller)
    ListsSteps.swipeCallback(rows).onSwiped(rows.findViewHolderForAdapterPosition(0)!!, ItemTouchHelper.LEFT)
    Steps.settle(controller)
    assertEquals("the bookmark was not removed", listOf(7001L), ListsSteps.bookmarkIds(controller))
  }
}
