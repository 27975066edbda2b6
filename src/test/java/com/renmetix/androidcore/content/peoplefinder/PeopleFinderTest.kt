package com.renmetix.androidcore.content.peoplefinder

import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.ui.binding.ItemDetailBinding
import com.reddit.indicatorfastscroll.FastScrollerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.PeopleSteps
import standin.StandInServerRule
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PeopleFinderTest {
  @get:Rule val server = StandInServerRule()

  /** The People tab lists the stand-in's profiles (not the signed-in user's own) with their letters in the fast scroller; searching a name leaves only that person; a search matching no name shows the empty state. */
  @Test fun listsProfilesAndSearchesByName() {
    val controller = Steps.startSignedIn(server.backend)
    PeopleSteps.selectTab(controller, PEOPLE_TAB)
    PeopleSteps.waitFor(controller, "Ben Okafor")
    PeopleSteps.waitFor(controller, "Clara Nguyen")
    // Anna Berger is the signed-in user, so her profile must be left out of the list.
    assertFalse("the signed-in user is not listed", PeopleSteps.texts(controller).any { "Anna Berger" in it })
    // the fast scroller indexes the list by the upper-cased first letter of each name
    val scroller = PeopleSteps.view<FastScrollerView>(controller)
    fun letters() = (0 until scroller.childCount).map { (scroller.getChildAt(it) as TextView).text.toString() }
    // The scroller fills after the list loads. Reading it earlier would compare an empty list.
    Steps.waitFor(controller) { letters().isNotEmpty() }
    // There is one entry per distinct first letter, sorted. Ben and Clara give B and C.
    assertEquals(listOf("B", "C"), letters())

    // The true argument submits the query, not just types it.
    PeopleSteps.view<SearchView>(controller).setQuery("Clara", true)
    Steps.settle(controller)
    PeopleSteps.waitFor(controller, "Clara")
    // Waiting for Clara alone is not enough. Ben must also be gone, which shows the list was
    // filtered.
    assertFalse(PeopleSteps.texts(controller).any { "Ben Okafor" in it })

    // a search matching no name (Clara's department only) shows the empty state; a later search works
    PeopleSteps.view<SearchView>(controller).setQuery("Physics", true)
    Steps.settle(controller)
    PeopleSteps.waitFor(controller, "Empty profiles title filtered")
    // The empty state is found through its data-binding tag, because its title is read from the
    // binding.
    val empty = Steps.find(controller.get().window.decorView) { it.getTag(androidx.databinding.library.R.id.dataBinding) is ItemDetailBinding }
    assertEquals("Empty profiles title filtered", (empty?.getTag(androidx.databinding.library.R.id.dataBinding) as ItemDetailBinding).titleView.text.toString())
    assertFalse(PeopleSteps.texts(controller).any { "Clara Nguyen" in it })
    // This shows a search after an empty result still filters the list.
    PeopleSteps.view<SearchView>(controller).setQuery("Ben", true)
    Steps.settle(controller)
    PeopleSteps.waitFor(controller, "Ben Okafor")
  }

  companion object {
    /** The stand-in config's People tab (layout.tabs[3]). */
    const val PEOPLE_TAB = 3
  }
}
