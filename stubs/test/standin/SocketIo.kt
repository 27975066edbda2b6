// Stand-in server (test scope): the Socket.IO endpoint at notifications.messenger.example (Engine.IO 4 long polling, as socket.io-client 2.x speaks it).
package standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Handshake with a token from `POST notifications/connection` (query `token=`), namespace connect,
 * pings, and events pushed to the account's open sockets. No websocket upgrade is offered.
 */
class SocketIo(private val backend: Backend) {
  private class Session(val uid: String) {
    val outgoing = LinkedBlockingQueue<String>()
    @Volatile var connected = false
  }

  private val tokens = ConcurrentHashMap<String, String>()
  private val sessions = ConcurrentHashMap<String, Session>()

  fun issue(uid: String): String = UUID.randomUUID().toString().also { tokens[it] = uid }

  /** Sends `event` with `data` to every connected socket of [uid]. */
  fun emit(uid: String, event: String, data: Any?) {
    sessions.values.filter { it.uid == uid && it.connected }.forEach { it.outgoing.add("42" + Json.write(listOf(event, data))) }
  }

  fun handle(call: Call): Reply {
    if (call.query["EIO"] != "4") return Reply.json(mapOf("code" to 5, "message" to "Unsupported protocol version"), 400)
    if (call.query["transport"] != "polling") return Reply.json(mapOf("code" to 0, "message" to "Transport unknown"), 400)
    val sid = call.query["sid"]
    if (sid == null) {
      val uid = tokens[call.query["token"] ?: ""] ?: return Reply.json(mapOf("code" to 4, "message" to "Forbidden"), 403)
      val id = UUID.randomUUID().toString()
      sessions[id] = Session(uid)
      return text("0" + Json.write(mapOf("sid" to id, "upgrades" to emptyList<String>(), "pingInterval" to PING_INTERVAL,
        "pingTimeout" to 20000, "maxPayload" to 1000000)))
    }
    val session = sessions[sid] ?: return Reply.json(mapOf("code" to 1, "message" to "Session ID unknown"), 400)
    return if (call.method == "GET") {
      // long poll: the next packets, or a ping once the interval has passed
      val first = session.outgoing.poll(PING_INTERVAL, TimeUnit.MILLISECONDS) ?: "2"
      val packets = mutableListOf(first).apply { session.outgoing.drainTo(this) }
      if ("1" in packets) sessions.remove(sid)
      text(packets.joinToString("\u001e"))
    } else {
      for (packet in call.text.split('\u001e')) when {
        packet.startsWith("40") -> {
          session.connected = true
          session.outgoing.add("40" + Json.write(mapOf("sid" to UUID.randomUUID().toString())))
        }
        packet.startsWith("41") -> session.connected = false
        packet == "1" -> { sessions.remove(sid); session.outgoing.add("6") }
      }
      text("ok")
    }
  }

  /** Closes every socket (their pending polls answer with a close packet). */
  fun close() {
    sessions.values.forEach { it.outgoing.add("1") }
  }

  private fun text(body: String) = Reply.text(body, "text/plain; charset=UTF-8")

  companion object {
    const val PING_INTERVAL = 25000L
  }
}
