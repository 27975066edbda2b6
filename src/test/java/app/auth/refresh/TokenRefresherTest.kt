package app.auth.refresh

import android.app.Application
import app.auth.AuthService
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The token refresh that every 401 waits on: one sign-in for requests that fail together, a new one afterwards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenRefresherTest {
  /**
   * Counts sign-ins and holds each one on the latch for up to 10 seconds; if fails is set, every
   * sign-in then throws.
   */
  private class Session(private val fails: Boolean) : AuthService {
    val logins = AtomicInteger()
    val release = CountDownLatch(1)
    override suspend fun login() {
      logins.incrementAndGet()
      release.await(10, TimeUnit.SECONDS)
      if (fails) throw IllegalStateException("refused")
    }
    override suspend fun login(code: String) {}
  }

  @Test fun concurrentRefreshesShareOneSignInAndALaterOneSignsInAgain() = runBlocking {
    val session = Session(fails = false)
    val refresher = TokenRefresher(session)
    val first = async(Dispatchers.Default) { refresher.refresh() }
    val second = async(Dispatchers.Default) { refresher.refresh() }
    // Wait until the first sign-in is running, then give the second refresh time to arrive while
    // it is still held.
    while (session.logins.get() == 0) Thread.sleep(10)
    Thread.sleep(100)
    session.release.countDown()
    assertTrue(first.await())
    assertTrue(second.await())
    // Both refreshes were answered by the single sign-in.
    assertEquals(1, session.logins.get())
    // The latch is already open, so this later refresh signs in again without waiting.
    assertTrue(refresher.refresh())
    assertEquals(2, session.logins.get())
  }

  @Test fun aRefusedSignInAnswersFalseAndTheNextRefreshTriesAgain() = runBlocking {
    val session = Session(fails = true)
    // Opened first so that no sign-in waits.
    session.release.countDown()
    val refresher = TokenRefresher(session)
    assertFalse(refresher.refresh())
    assertFalse(refresher.refresh())
    // A failure is not kept: each refresh signs in again.
    assertEquals(2, session.logins.get())
  }
}
