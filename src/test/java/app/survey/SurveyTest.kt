/*
 * Drives the signed-in app from a channel on the home index into its survey, answers the survey
 * and checks what the backend recorded. The steps open the channel and wait until the magazine
 * fragment lists the survey's cell. They then scroll to the cell's button, tap it, pick an answer
 * and press the last shown button in the tabs' host. The assertions read the backend's poll
 * answers, which must hold exactly one entry with the form's id and one response.
 */
package app.survey

import android.widget.Button
import com.renmetix.albertschweitzer.R
import com.renmetix.androidcore.content.magazine.MagazineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.AgendaSteps
import standin.ArticleSteps
import standin.ContentSteps
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps
import standin.TouchSteps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON) // the device's id is set before CoreActivity starts
@Config(qualifiers = "h2000dp") // a tall screen: the whole list shows
class SurveyTest {
  /**
   * JUnit builds a new test instance for each test method, so each test gets a fresh rule; the
   * test also reads what the app sent through the rule's backend.
   */
  @get:Rule val server = StandInServerRule()

  /** Tapping the survey in the campus life list opens its form; choosing an answer and submitting sends it. */
  @Test fun answeringTheSurveySubmitsIt() {
    val controller = Steps.startSignedIn(server.backend)
    AgendaSteps.openChannel(controller, "Campus life")
    // The let yields null while no magazine fragment is shown, and == true turns that null into
    // false, so the wait goes on until the fragment's view holds the survey cell's text.
    Steps.waitFor(controller) { ArticleSteps.shown(controller, MagazineFragment::class.java)?.let { "Your opinion" in AgendaSteps.texts(it.requireView()) } == true }
    TouchSteps.swipeTo(controller, "Survey show button")
    Steps.tap(controller, "Survey show button") // the survey cell's button (its label as the stand-in config has no translation for it)
    ContentSteps.waitForText(controller, "It was fine")
    Steps.tap(controller, "It was fine")
    val host = controller.get().findViewById<android.view.View>(R.id.content_nav_host_fragment)
    val buttons = mutableListOf<Button>()
    // The predicate answers false for every view, so nothing counts as a match; it only gathers,
    // in visiting order, each shown Button it is handed.
    Steps.find(host) { if (it is Button && it.isShown) buttons.add(it); false }
    // The last gathered button is taken as the form's submit button; if none was gathered, the
    // test fails with a dump of the screen.
    buttons.lastOrNull()?.performClick() ?: error("no submit button:\n" + ScreenDump.of(controller.get()))
    assertTrue("no answer sent:\n" + ScreenDump.of(controller.get()), Steps.waitFor(controller) { server.backend.polls.answers.isNotEmpty() })
    val sent = server.backend.polls.answers.single()
    assertEquals(32L, sent["formId"])
    val response = (sent["responses"] as List<*>).single() as Map<*, *>
    assertEquals(41L, response["id"].toString().toDouble().toLong())
    assertEquals("2", response["response"].toString().removeSuffix(".0"))
  }
}
