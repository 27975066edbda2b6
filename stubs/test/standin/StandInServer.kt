// Stand-in server (test scope): the app's backend (api, login, platform, community, social, messenger, proxy *.example hosts) on the JDK's HTTPS server.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.Closeable
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** One request as the handlers see it. */
class Call(
  val method: String,
  val host: String,
  val path: String,
  val query: Map<String, String>,
  val headers: Map<String, String>,
  val body: ByteArray
) {
  val text: String get() = String(body, Charsets.UTF_8)
  fun header(name: String): String? = headers[name.lowercase()]
  fun json(): MutableMap<String, Any?> = if (body.isEmpty()) LinkedHashMap() else Json.obj(text)
}

/** One answer: a status, a body and its type, and extra headers. */
class Reply(val status: Int, val body: ByteArray, val type: String?, val headers: Map<String, String> = emptyMap()) {
  companion object {
    fun json(value: Any?, status: Int = 200) = Reply(status, Json.write(value).toByteArray(), "application/json; charset=utf-8")
    fun text(text: String, type: String = "text/plain; charset=utf-8", status: Int = 200) = Reply(status, text.toByteArray(), type)
    fun redirect(location: String) = Reply(302, ByteArray(0), null, mapOf("Location" to location))
    fun error(status: Int, message: String) = json(mapOf("error" to message), status)
  }
}

/**
 * The stand-in backend on https://<host>:443 for every host in [StandInNetwork.hosts], seeded from
 * the JSON files in [dataDir] (fresh for each server) and keeping in memory what the app posts.
 */
class StandInServer(private val dataDir: File = defaultDataDir()) : Closeable {
  val backend = Backend(dataDir)
  private var server: HttpsServer? = null
  private var executor: ExecutorService? = null

  fun start(): StandInServer {
    val address = StandInNetwork.address()
    val certificates = StandInNetwork.serverCertificates(dataDir)
    var lastError: Exception? = null
    // the previous server of this JVM may still be releasing the port
    for (attempt in 1..20) {
      try {
        server = HttpsServer.create(InetSocketAddress(address, StandInNetwork.PORT), 50)
        break
      } catch (e: java.net.BindException) {
        lastError = e
        Thread.sleep(250)
      }
    }
    val server = server ?: throw IllegalStateException("Port ${StandInNetwork.PORT} on $address is taken", lastError)
    server.httpsConfigurator = HttpsConfigurator(certificates.sslContext())
    server.createContext("/") { exchange -> handle(exchange) }
    executor = Executors.newCachedThreadPool { r -> Thread(r, "stand-in server").apply { isDaemon = true } }
    server.executor = executor
    server.start()
    return this
  }

  override fun close() {
    backend.socketIo.close()
    server?.stop(0)
    executor?.shutdownNow()
    server = null
  }

  private fun handle(exchange: HttpExchange) {
    exchange.use {
      val uri = exchange.requestURI
      val call = Call(
        exchange.requestMethod,
        (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(':'),
        uri.rawPath,
        parseQuery(uri.rawQuery),
        exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() },
        exchange.requestBody.readBytes()
      )
      val reply = try {
        backend.handle(call)
      } catch (e: Throwable) {
        Reply.error(500, e.toString())
      }
      reply.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
      reply.type?.let { exchange.responseHeaders.add("Content-Type", it) }
      if (reply.body.isEmpty()) {
        exchange.sendResponseHeaders(reply.status, -1)
      } else {
        exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
        exchange.responseBody.write(reply.body)
      }
    }
  }

  companion object {
    fun defaultDataDir() = File(System.getProperty("standin.data") ?: "stubs/test/data")

    fun parseQuery(raw: String?): Map<String, String> =
      raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
      } ?: emptyMap()
  }
}
