package com.renmetix.androidcore.authentication

import androidx.navigation.Navigation
import com.renmetix.albertschweitzer.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import standin.StandInServerRule
import standin.StartSteps
import standin.Steps

/** Sign-in from the login prompt: the login page's code becomes a stored token and the prompt gives way to the content. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SignInTest {
  @get:Rule val server = StandInServerRule()

  @Test fun signInStoresTheTokenAndLeavesTheLoginPromptForTheContent() {
    val controller = Steps.start()
    assertEquals(R.id.loginFragment, StartSteps.destination(controller))
    // Nothing is stored before sign-in.
    assertNull(StartSteps.storedToken())

    Steps.signIn(controller)

    val token = StartSteps.storedToken()
    assertNotNull("no token stored", token)
    // Checks that the stored token was issued by the server, not just that some token exists.
    assertTrue("the stored token is not one the server handed out", server.backend.tokens.containsKey(token))
    val nav = Navigation.findNavController(controller.get(), R.id.nav_host_fragment)
    assertNotEquals(R.id.loginFragment, nav.currentDestination?.id)
    // getBackStackEntry throws when the destination is not on the back stack, so a failure means
    // the prompt is gone.
    assertTrue("the login prompt is still on the back stack", runCatching { nav.getBackStackEntry(R.id.loginFragment) }.isFailure)
    // This throws, failing the test, if the content is not on the back stack.
    nav.getBackStackEntry(R.id.contentFragment) // the content is there (the initial wizard may stand over it)
  }

  @Test fun refusedCodeLeavesTheUserOnTheLoginPromptAndALaterSignInWorks() {
    val controller = Steps.start()

    // The server never issued this code, so the exchange is refused.
    StartSteps.signInWithCode(controller, "not-a-code-the-login-page-gave")

    assertNull("a refused code stored a token", StartSteps.storedToken())
    assertEquals(R.id.loginFragment, StartSteps.destination(controller))
    // A refused code leaves the prompt usable, and a real sign-in then stores a token.
    Steps.signIn(controller) // the prompt's button works again
    assertNotNull(StartSteps.storedToken())
    assertNotEquals(R.id.loginFragment, StartSteps.destination(controller))
  }
}
