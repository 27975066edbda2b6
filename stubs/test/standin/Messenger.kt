// Stand-in server (test scope): the messenger's conversations API (ConversationApi on social.messenger.example).
package standin

import java.util.Date

/** Conversations with their messages; a posted message is stored and announced to the other members over Socket.IO. */
class Messenger(private val backend: Backend, val conversations: MutableList<MutableMap<String, Any?>>) {
  /** How many of the next message posts the server answers 503 (a test's outage); the app's worker retries them. */
  @Volatile var unavailablePosts = 0

  private fun find(id: String, uid: String) = conversations.firstOrNull { it["id"] == id && uid in members(it) }

  private fun members(c: Map<String, Any?>) = (c["members"] as List<*>).map { it as String }

  private fun messages(c: MutableMap<String, Any?>) = c.getOrPut("messages") { ArrayList<Any?>() }.list().map { it.map() }

  private fun messageJson(c: Map<String, Any?>, m: Map<String, Any?>) = linkedMapOf(
    "id" to m["id"].toString(), "conversation" to c["id"], "from" to m["from"], "cdate" to m["cdate"],
    "message" to m["message"], "status" to true, "type" to (m["type"] ?: "text"), "meta" to m["meta"], "attachments" to m["attachments"])

  /** The conversation as [uid] sees it: last seen date, unread count and latest message. */
  private fun conversationJson(c: MutableMap<String, Any?>, uid: String): Map<String, Any?> {
    val seen = (c["lastSeen"] as? Map<*, *>)?.get(uid)
    val all = messages(c)
    return linkedMapOf(
      "id" to c["id"], "members" to c["members"], "cdate" to c["cdate"], "mdate" to c["mdate"], "type" to c["type"],
      "props" to c["props"], "lastSeenMsgDate" to seen,
      "newMsgCount" to all.count { it["from"] != uid && Backend.time(it["cdate"]) > Backend.time(seen) },
      "latestMsg" to all.maxByOrNull { Backend.time(it["cdate"]) }?.let { messageJson(c, it) })
  }

  fun handle(call: Call, p: String, uid: String): Reply? {
    val parts = p.split('/')
    if (parts[0] != "conversations") return null
    val body by lazy { call.json() }
    return when {
      call.method == "GET" && parts.size == 1 -> {
        val since = call.query["sinceDate"]?.toLongOrNull()
        Reply.json(mapOf("conversations" to conversations
          .filter { uid in members(it) && (since == null || Backend.time(it["mdate"] ?: it["cdate"]) > since) }
          .map { conversationJson(it, uid) }))
      }
      call.method == "POST" && parts.size == 1 -> {
        val members = ((body["members"] as? List<*>).orEmpty().map { it as String } + uid).distinct()
        val type = body["type"] as? String ?: "personal"
        val existing = if (type == "personal") conversations.firstOrNull { it["type"] == type && members(it).toSet() == members.toSet() } else null
        val now = Backend.iso(Date())
        val c = existing ?: linkedMapOf<String, Any?>("id" to "c${backend.newId()}", "members" to members, "cdate" to now, "mdate" to now,
          "type" to type, "props" to mapOf("name" to body["name"], "image" to body["image"]).filterValues { it != null }).also { conversations.add(it) }
        Reply.json(mapOf("conversation" to conversationJson(c, uid)))
      }
      parts.size == 2 && parts[1] == "profiles" && call.method == "POST" -> {
        val uids = (body["uids"] as? List<*>).orEmpty()
        Reply.json(backend.profilesResponse(backend.profiles.filter { it["uid"] in uids }))
      }
      else -> {
        val c = find(parts.getOrNull(1) ?: "", uid) ?: return Reply.error(404, "no such conversation")
        val now = Backend.iso(Date())
        when {
          call.method == "PUT" && parts.size == 2 -> {
            c["props"] = ((c["props"] as? Map<*, *>)?.map().orEmpty() + mapOf("name" to body["name"], "image" to body["image"]).filterValues { it != null })
            c["mdate"] = now
            Reply.json(mapOf("mdate" to now))
          }
          call.method == "POST" && parts.getOrNull(2) == "members" -> {
            val uids = (body["uids"] as? List<*>).orEmpty().map { it as String }
            c["members"] = if (body["action"] == "remove") members(c) - uids.toSet() else (members(c) + uids).distinct()
            c["mdate"] = now
            Reply.json(emptyMap<String, Any>())
          }
          call.method == "GET" && parts.getOrNull(2) == "messages" -> {
            val since = call.query["since"]?.toLongOrNull()
            val before = call.query["before"]?.toLongOrNull()
            val max = call.query["max"]?.toIntOrNull() ?: 50
            val list = messages(c).filter { m ->
              val t = Backend.time(m["cdate"])
              (since == null || t > since) && (before == null || t < before)
            }.sortedByDescending { Backend.time(it["cdate"]) }.take(max)
            Reply.json(mapOf("messages" to list.map { messageJson(c, it) }))
          }
          call.method == "POST" && parts.getOrNull(2) == "message" && unavailablePosts > 0 -> {
            unavailablePosts--
            Reply.error(503, "messages unavailable")
          }
          call.method == "POST" && parts.getOrNull(2) == "message" -> {
            val m = linkedMapOf<String, Any?>("id" to "m${backend.newId()}", "from" to uid, "cdate" to now, "message" to body["message"],
              "type" to "text", "meta" to body["meta"], "attachments" to body["attachments"])
            c.getOrPut("messages") { ArrayList<Any?>() }.list().add(m)
            c["mdate"] = now
            val json = messageJson(c, m)
            members(c).filter { it != uid }.forEach { backend.socketIo.emit(it, "new-chat-message", json) }
            Reply.json(mapOf("message" to json))
          }
          else -> null
        }
      }
    }
  }

  /** From inbox.py's updateConversationLastSeenMsg: data.conversationId and data.lastSeenMsgDate. */
  fun markSeen(uid: String, data: Map<*, *>) {
    val c = find(data["conversationId"] as? String ?: return, uid) ?: return
    c["lastSeen"] = ((c["lastSeen"] as? Map<*, *>)?.map().orEmpty() + (uid to data["lastSeenMsgDate"]))
  }
}
