package com.renmetix.androidcore.content.settings

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import com.renmetix.androidcore.content.peoplefinder.PeopleFinderTest
import standin.PeopleSteps
import standin.StandInServerRule
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EditUserProfileTest {
  @get:Rule val server = StandInServerRule()

  /** Editing the profile (as the app opens it) and saving sends the change to the server. */
  @Test fun savesAChangedField() {
    val controller = Steps.startSignedIn(server.backend)
    PeopleSteps.selectTab(controller, PeopleFinderTest.PEOPLE_TAB) // opened from a tab, as the top bar's settings button does (SettingsSteps)
    PeopleSteps.open(controller) { navigation, view -> navigation.openUserProfile(view, true) }
    PeopleSteps.waitFor(controller, "Editor")
    val field = Steps.find(controller.get().findViewById(android.R.id.content)) { it is EditText && it.isShown && it.text.toString() == "Editor" } as EditText
    field.setText("Chief editor")
    val toolbar = Steps.find(controller.get().findViewById(android.R.id.content)) { it is Toolbar && it.isShown && it.menu.size() > 0 } as Toolbar
    val save = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.first { it.title == "save" }
    toolbar.menu.performIdentifierAction(save.itemId, 0)
    Steps.settle(controller)
    val end = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < end && server.backend.inbox.none { "Chief editor" in it.toString() }) Steps.settle(controller, 2_000)
    assertTrue(server.backend.inbox.toString(), server.backend.inbox.any { "Chief editor" in it.toString() })
  }
}
