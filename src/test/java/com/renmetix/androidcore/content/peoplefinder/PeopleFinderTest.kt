package com.renmetix.androidcore.content.peoplefinder

import androidx.appcompat.widget.SearchView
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

  /** The People tab lists the stand-in's profiles; searching a name leaves only that person. */
  @Test fun listsProfilesAndSearchesByName() {
    org.robolectric.shadows.ShadowLog.stream = System.out
    val controller = PeopleSteps.startSignedIn(server.backend)
    PeopleSteps.selectTab(controller, PEOPLE_TAB)
    try { PeopleSteps.waitFor(controller, "Anna") } catch (e: IllegalStateException) {
      val db = PeopleSteps.navigation(controller).dependencies.database
      val tables = listOf("Profile", "ProfileCollection", "CollectionProfiles", "ChannelProfileCollection")
      val counts = tables.joinToString { t -> t + "=" + db.query("SELECT count(*) FROM `$t`", arrayOf<Any?>()).use { c -> c.moveToNext(); c.getInt(0) } }
      val rows = db.query("SELECT * FROM CollectionProfiles", arrayOf<Any?>()).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString { c.getString(it) ?: "null" } else null }.toList() }
      val coll = db.query("SELECT * FROM ProfileCollection", arrayOf<Any?>()).use { c -> generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString { c.getString(it) ?: "null" } else null }.toList() }
      val asked = server.backend.inbox.size
      throw IllegalStateException("DB: $counts $rows $coll inbox=$asked", e)
    }
    PeopleSteps.waitFor(controller, "Clara")

    PeopleSteps.view<SearchView>(controller).setQuery("Clara", true)
    Steps.settle(controller)
    PeopleSteps.waitFor(controller, "Clara")
    assertFalse(PeopleSteps.texts(controller).any { "Anna" in it })
  }

  companion object {
    /** The stand-in config's People tab (layout.tabs[3]). */
    const val PEOPLE_TAB = 3
  }
}
