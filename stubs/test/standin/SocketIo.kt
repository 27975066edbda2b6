// Stand-in server (test scope): the Socket.IO endpoint at notifications.messenger.example, served by socket.io-server 4.1.2 (Socket.IO 5 / Engine.IO 4, as socket.io-client 2.x speaks it) over long polling.
package standin

import io.socket.engineio.server.EngineIoServer
import io.socket.engineio.server.EngineIoServerOptions
import io.socket.socketio.server.SocketIoServer
import io.socket.socketio.server.SocketIoSocket
import jakarta.servlet.AsyncContext
import jakarta.servlet.ReadListener
import jakarta.servlet.ServletInputStream
import jakarta.servlet.ServletOutputStream
import jakarta.servlet.WriteListener
import jakarta.servlet.http.HttpServletRequest
import jakarta.servlet.http.HttpServletResponse
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.lang.reflect.Proxy
import java.net.URLEncoder
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The Engine.IO handshake takes only a token from `POST notifications/connection` (query `token=`);
 * each socket joins its account's room, and [emit] sends an event to that room. The JDK's server
 * offers no websocket: the client's upgrade probe is refused and it stays on long polling.
 */
class SocketIo {
  private val tokens = ConcurrentHashMap<String, String>()
  /** The connected sockets, to their account's uid. */
  private val sockets = ConcurrentHashMap<SocketIoSocket, String>()

  private val engine = EngineIoServer(EngineIoServerOptions.newFromDefault().apply {
    handshakeInterceptor = EngineIoServer.HandshakeInterceptor { query, _ -> query["token"]?.let { tokens.containsKey(it) } == true }
  })

  private val namespace = SocketIoServer(engine).namespace("/").apply {
    on("connection") { args ->
      val socket = args[0] as SocketIoSocket
      val uid = tokens.getValue(socket.initialQuery.getValue("token"))
      socket.joinRoom(uid)
      sockets[socket] = uid
      socket.on("disconnect") { sockets.remove(socket) }
    }
  }

  fun issue(uid: String): String = UUID.randomUUID().toString().also { tokens[it] = uid }

  /** Sends `event` with `data` (a JSON object) to every connected socket of [uid]. */
  fun emit(uid: String, event: String, data: Any?) = namespace.broadcast(uid, event, JSONObject(Json.write(data)))

  fun connected(uid: String) = uid in sockets.values

  fun handle(call: Call): Reply = ServletExchange(call).also { engine.handleRequest(it.request, it.response) }.reply()

  /** Closes every socket (a pending poll answers with a close packet) and stops the engine's timers. */
  fun close() {
    sockets.keys.forEach { it.disconnect(true) }
    engine.shutdown()
  }

  /**
   * One request handed to the engine through the servlet API it is written for, answered as a [Reply].
   * A long poll starts async: the engine completes it from its own thread when it has packets (a ping at the latest).
   */
  private class ServletExchange(private val call: Call) {
    private val attributes = HashMap<String, Any?>()
    private val headers = LinkedHashMap<String, String>()
    private val body = ByteArrayOutputStream()
    private val writer = PrintWriter(OutputStreamWriter(body, Charsets.UTF_8))
    private var status = 200
    private var type: String? = null
    private var done: CountDownLatch? = null

    /**
     * Unlike a servlet container's AsyncContext, setTimeout and addListener do nothing here, so no
     * container timeout ends a poll and no listener is ever called.
     */
    private val async: AsyncContext = proxy { name, _ ->
      when (name) {
        "complete" -> done?.countDown()
        "setTimeout", "addListener" -> null // the engine's own ping ends every poll
        else -> unsupported(name)
      }
    }

    /**
     * Unlike the servlet API, getHeaders gives at most one value per name, because Call keeps a
     * single value for each header.
     */
    val request: HttpServletRequest = proxy { name, args ->
      when (name) {
        "getMethod" -> call.method
        "getQueryString" -> call.query.entries.joinToString("&") { (k, v) -> URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8") }
        "getHeader" -> call.header(args[0] as String)
        "getHeaderNames" -> Collections.enumeration(call.headers.keys)
        "getHeaders" -> Collections.enumeration(listOfNotNull(call.header(args[0] as String)))
        "getContentLength" -> call.body.size
        "getInputStream" -> Input(call.body)
        "getAttribute" -> attributes[args[0] as String]
        "setAttribute" -> attributes.put(args[0] as String, args[1])
        "isAsyncSupported" -> true
        "isAsyncStarted" -> done != null
        "startAsync" -> async.also { done = CountDownLatch(1) }
        "getAsyncContext" -> async
        else -> unsupported(name)
      }
    }

    /**
     * Unlike the servlet API, addHeader replaces an earlier value of the same name instead of
     * adding a second one, and setContentLength is ignored.
     */
    val response: HttpServletResponse = proxy { name, args ->
      when (name) {
        "setStatus" -> { status = args[0] as Int; null }
        "addHeader" -> headers.put(args[0] as String, args[1] as String)
        "setContentType" -> { type = args[0] as String; null }
        "setCharacterEncoding", "setContentLength" -> null // the writer writes UTF-8; the server counts the body
        "getWriter" -> writer
        "getOutputStream" -> Output(body)
        else -> unsupported(name)
      }
    }

    fun reply(): Reply {
      done?.await(LONGEST_POLL, TimeUnit.MILLISECONDS)
      writer.flush()
      return Reply(status, body.toByteArray(), type, headers)
    }

    /**
     * Unlike servlet non-blocking input, setReadListener throws and isReady is always true.
     */
    private class Input(bytes: ByteArray) : ServletInputStream() {
      private val input = ByteArrayInputStream(bytes)
      override fun read() = input.read()
      override fun isFinished() = input.available() == 0
      override fun isReady() = true
      override fun setReadListener(listener: ReadListener?) = unsupported("setReadListener")
    }

    private class Output(private val body: ByteArrayOutputStream) : ServletOutputStream() {
      override fun write(b: Int) = body.write(b)
      override fun isReady() = true
      override fun setWriteListener(listener: WriteListener?) = unsupported("setWriteListener")
    }
  }

  companion object {
    /** The engine pings every 25 s on the pending poll: no poll waits longer than that. */
    const val LONGEST_POLL = 60_000L

    private fun unsupported(name: String): Nothing = throw UnsupportedOperationException(name)

    private inline fun <reified T> proxy(crossinline answer: (String, Array<out Any?>) -> Any?): T =
      Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { self, method, args ->
        when (method.name) {
          "hashCode" -> System.identityHashCode(self)
          "equals" -> self === args?.get(0)
          "toString" -> T::class.java.simpleName + "(" + System.identityHashCode(self) + ")"
          else -> answer(method.name, args ?: emptyArray())
        }
      } as T
  }
}
