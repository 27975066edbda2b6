package com.renmetix.androidcore.content.settings

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.renmetix.androidcore.CoreActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.PeopleSteps
import standin.SettingsSteps
import standin.StandInServerRule
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class EditUserProfileTest {
  @get:Rule val server = StandInServerRule()

  /** Settings > "My profile" (a row without a subtitle) > the edit button: two changed fields, saved, reach the server with the next refresh. */
  @Test fun savesChangedFields() {
    val controller = Steps.startSignedIn(server.backend)
    SettingsSteps.openSettings(controller)
    Steps.tap(controller, "My profile")
    PeopleSteps.waitFor(controller, "Anna Berger")
    PeopleSteps.waitFor(controller, "Communications")
    assertEquals("My profile", toolbar(controller).title)
    toolbarAction(controller, "edit")
    // "Editor" appears only once the form is in edit mode with its current values.
    PeopleSteps.waitFor(controller, "Editor")
    // Fields are found by their current text, so each value must appear in only one visible field.
    field(controller, "Editor").setText("Chief editor")
    field(controller, "Berger").setText("Berger-Lang")
    toolbarAction(controller, "save")
    controller.pause().stop() // opened from a settings row the form leaves its changes queued: the app going to the background and back sends them
    // The app returns to the foreground, which sends the queued changes.
    controller.restart().resume()
    // This polls up to 20 s, settling 2 s at a time, until both values are sent.
    val end = System.currentTimeMillis() + 20_000
    // A value counts as sent if it appears anywhere in an inbox entry's string form.
    fun sent(value: String) = server.backend.inbox.any { value in it.toString() }
    while (System.currentTimeMillis() < end && !(sent("Chief editor") && sent("Berger-Lang"))) Steps.settle(controller, 2_000)
    assertTrue(server.backend.inbox.toString(), sent("Chief editor") && sent("Berger-Lang"))
  }

  /**
   * Fails with a cast error if no visible field holds exactly this text.
   */
  private fun field(controller: ActivityController<CoreActivity>, text: String) =
    Steps.find(controller.get().findViewById(android.R.id.content)) { it is EditText && it.isShown && it.text.toString() == text } as EditText

  /**
   * This takes the first visible toolbar that has menu items, skipping any bar without actions.
   */
  private fun toolbar(controller: ActivityController<CoreActivity>) =
    Steps.find(controller.get().findViewById(android.R.id.content)) { it is Toolbar && it.isShown && it.menu.size() > 0 } as Toolbar

  /** Taps the top bar's button titled [title], then lets the screen settle. */
  private fun toolbarAction(controller: ActivityController<CoreActivity>, title: String) {
    val menu = toolbar(controller).menu
    // The item is looked up by its title. If no item has that title, first throws.
    menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }.itemId, 0)
    Steps.settle(controller)
  }
}
