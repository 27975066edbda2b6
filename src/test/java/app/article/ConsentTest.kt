package app.article

import androidx.appcompat.widget.SwitchCompat
import app.core.appComponent
import com.renmetix.albertschweitzer.R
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
import standin.ScreenDump
import standin.StandInServerRule
import standin.StartSteps
import standin.Steps

/**
 * A wizard's welcome step with a consent key asks for consent with a switch (ConsentManager): switching it on gives
 * consent (GiveConsentJob: the user's app.consent.<key> preference, queued for sync), off revokes it (RevokeConsentJob);
 * given once more, it reaches the server when the wizard is done.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ConsentTest {
  @get:Rule val server = StandInServerRule()

  @Test fun theWelcomeStepAsksForConsentAndStoresIt() {
    @Suppress("UNCHECKED_CAST")
    val welcome = ((((server.backend.config["app"] as Map<String, Any?>)["wizards"] as Map<String, Any?>)["welcome"] as Map<String, Any?>)["steps"] as List<Map<String, Any?>>)[0]
    @Suppress("UNCHECKED_CAST")
    (welcome["params"] as MutableMap<String, Any?>).putAll(mapOf("consentKey" to "newsletter", "consentLabel" to "Send me the newsletter"))

    val controller = StartSteps.startSignedIn()
    assertEquals(R.id.wizardFragment, StartSteps.destination(controller))
    // Only a switch that is shown counts, so hidden switches in the layout are skipped.
    val switch = Steps.find(controller.get().findViewById(android.R.id.content)) { it is SwitchCompat && it.isShown } as? SwitchCompat
      ?: error("no consent switch:\n" + ScreenDump.of(controller.get()))
    assertTrue(ScreenDump.of(controller.get()), ScreenDump.of(controller.get()).contains("Send me the newsletter"))
    assertFalse("consent given before it was asked", switch.isChecked)

    val component = controller.get().appComponent()
    // Counts only this key's events, so other queued analytics cannot upset the totals.
    fun queued() = runBlocking { component.database.analyticsEventDao().getEvents(100) }.map { it.jsonValue }.filter { "app.consent.newsletter" in it }
    fun toggle(expected: Int) {
      switch.performClick()
      // Each click must add exactly one queued event, so expected is the running total: 1, 2, 3.
      assertTrue("consent change not stored: ${queued()}", Steps.waitFor(controller) { queued().size == expected })
    }
    toggle(1) // given
    toggle(2) // revoked
    // A revoke is queued as a value marked #unset, not by dropping the key.
    assertTrue(queued()[1], "#unset" in queued()[1])
    toggle(3) // given again

    StartSteps.finishWizard(controller)
    // The queued consent reaches the server only after the wizard is done and a refresh runs.
    StartSteps.awaitRefresh(controller)
    fun consent() = ((server.backend.accounts.first()["preferences"] as? Map<*, *>)?.get("app") as? Map<*, *>)
      ?.let { it["consent"] as? Map<*, *> }?.get("newsletter")
    assertTrue("the server has no consent: ${server.backend.accounts.first()["preferences"]}", Steps.waitFor(controller) { consent() != null })
    // The server stores the consent as a numeric string greater than zero, read as a time.
    assertTrue("not a time: ${consent()}", (consent() as String).toLong() > 0)
  }
}
