// Stand-in server (test scope): JUnit rule giving each test a running stand-in server with fresh seed data.
package standin

import org.junit.rules.ExternalResource

/** `@get:Rule val server = StandInServerRule()`: the server runs for the test, on data fresh from stubs/test/data. */
class StandInServerRule : ExternalResource() {
  lateinit var server: StandInServer
  val backend: Backend get() = server.backend

  override fun before() {
    server = StandInServer().start()
  }

  override fun after() {
    server.close()
  }
}
