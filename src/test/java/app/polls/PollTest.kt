package app.polls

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
import standin.ScreenDump
import standin.StandInServerRule
import standin.Steps

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON) // the device's id is set before CoreActivity starts
@Config(qualifiers = "h2000dp") // a tall screen: the whole list shows
class PollTest {
  @get:Rule val server = StandInServerRule()

  /** Tapping an answer of the poll in the campus life list sends it; the poll then shows its results (all votes on that answer). */
  @Test fun answeringThePollSubmitsItAndShowsResults() {
    val controller = Steps.startSignedIn(server.backend)
    AgendaSteps.openChannel(controller, "Campus life")
    fun shown() = ArticleSteps.shown(controller, MagazineFragment::class.java)?.let { AgendaSteps.texts(it.requireView()) }.orEmpty()
    // The poll's row shows only once the list has loaded, so the answer is tapped only after its
    // text appears.
    Steps.waitFor(controller) { "Tuesday" in shown() }
    Steps.tap(controller, "Tuesday")
    assertTrue("no answer sent", Steps.waitFor(controller) { server.backend.polls.answers.isNotEmpty() })
    // single fails if the tap sent more than one answer.
    val sent = server.backend.polls.answers.single()
    assertEquals(31L, sent["formId"])
    assertEquals(server.backend.accounts.first()["uid"], sent["uid"])
    assertEquals(2L, (sent["responses"] as List<*>).map { (it as Map<*, *>)["response"].toString().toDouble().toLong() }.single())
    // 100% follows because the only vote recorded is this one.
    assertTrue(ScreenDump.of(controller.get()), Steps.waitFor(controller) { "100%" in shown() })
  }
}
