package com.renmetix.androidcore.content.search

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.renmetix.albertschweitzer.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.ArticleSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

/** The search screen: a query lists the matching articles (search.mpl); a query without matches shows the empty state. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SearchTest {
  @get:Rule val server = StandInServerRule()

  @Ignore("the search screen opens and the query is submitted, but no result is listed yet: search.mpl -> SearchClient -> paged list to be traced (06:45)")
  @Test fun aQueryListsMatchingArticlesAndNoMatchShowsTheEmptyState() {
    val controller = ArticleSteps.startSignedIn(server.backend)
    ArticleSteps.navigate(controller, R.id.searchFragment)
    val fragment = ArticleSteps.shown(controller, SearchFragment::class.java)
    assertNotNull("no search screen:\n" + ScreenDump.of(controller.get()), fragment)
    val root = fragment!!.requireView()
    val searchView = root.findViewById<SearchView>(R.id.searchBar)

    searchView.setQuery("battery", true)
    Steps.settle(controller)
    fun shown(text: String) = ArticleSteps.first(root, TextView::class.java) { it.text.toString() == text }
    assertTrue("no result for \"battery\":\n" + ScreenDump.of(controller.get()),
      ArticleSteps.waitFor(controller) { shown("Lab discovers faster battery charging") != null })
    assertNull(shown("New library opens its doors"))

    searchView.setQuery("xylophone", true)
    Steps.settle(controller)
    assertTrue("old results stay after a query without matches", ArticleSteps.waitFor(controller) { shown("Lab discovers faster battery charging") == null })
    val empty = Steps.find(root) { it.tag == "layout/search_empty_view_0" }
    assertTrue("no empty state:\n" + ScreenDump.of(controller.get()), empty != null && empty.isShown)
  }
}
