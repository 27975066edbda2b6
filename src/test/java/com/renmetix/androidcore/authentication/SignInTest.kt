package com.renmetix.androidcore.authentication

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.navigation.Navigation
import com.renmetix.albertschweitzer.R
import java.util.concurrent.CompletableFuture
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import retrofit2.HttpException
import standin.StandInServerRule
import standin.StartSteps
import standin.StartSteps.component
import standin.Steps

/** Sign-in from the login prompt: the login page's code becomes a stored token and the prompt gives way to the content; and again when a session has expired. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class SignInTest {
  @get:Rule val server = StandInServerRule()

  @Test fun signInStoresTheTokenAndLeavesTheLoginPromptForTheContent() {
    val controller = Steps.start()
    assertEquals(R.id.loginFragment, StartSteps.destination(controller))
    assertNull(StartSteps.storedToken())

    Steps.signIn(controller)

    val token = StartSteps.storedToken()
    assertNotNull("no token stored", token)
    assertTrue("the stored token is not one the server handed out", server.backend.tokens.containsKey(token))
    val nav = Navigation.findNavController(controller.get(), R.id.nav_host_fragment)
    assertNotEquals(R.id.loginFragment, nav.currentDestination?.id)
    assertTrue("the login prompt is still on the back stack", runCatching { nav.getBackStackEntry(R.id.loginFragment) }.isFailure)
    nav.getBackStackEntry(R.id.contentFragment) // the content is there (the initial wizard may stand over it)
  }

  @Test fun refusedCodeLeavesTheUserOnTheLoginPromptAndALaterSignInWorks() {
    val controller = Steps.start()

    StartSteps.signInWithCode(controller, "not-a-code-the-login-page-gave")

    assertNull("a refused code stored a token", StartSteps.storedToken())
    assertEquals(R.id.loginFragment, StartSteps.destination(controller))
    Steps.signIn(controller) // the prompt's button works again
    assertNotNull(StartSteps.storedToken())
    assertNotEquals(R.id.loginFragment, StartSteps.destination(controller))
  }

  /** A request that meets an expired session signs in again; when the server refuses that sign-in's code, the request ends in the server's own answer (498, readable). */
  @Test fun refusedSignInAgainEndsTheRequestInTheServersAnswer() {
    val controller = Steps.startSignedIn(server.backend)
    Steps.settle(controller)
    server.backend.tokens.clear() // the session has expired on the server
    val answer = CompletableFuture<Result<Any?>>()
    thread { answer.complete(runCatching { runBlocking { component().viewModels.messengerClient.service.getConversations(null) } }) }
    val app = shadowOf(RuntimeEnvironment.getApplication())
    val end = System.currentTimeMillis() + 20_000
    while (app.peekNextStartedActivity()?.data?.host != "login.example" && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
    assertNotNull("no login page was opened", app.nextStartedActivity)
    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://deep.link?code=not-a-code-the-login-page-gave")))
    Steps.waitFor(controller) { answer.isDone }
    val error = answer.get().exceptionOrNull()
    assertTrue("the request ended in $error", error is HttpException && error.code() == 498 && error.response()!!.errorBody()!!.string().contains("invalid token"))
  }
}
