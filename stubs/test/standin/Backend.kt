// Stand-in server (test scope): what the app's backend does, on data seeded from stubs/test/data and kept in memory.
package standin

import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The endpoints of the app's Retrofit interfaces, by host. Content is public; a request carrying
 * `x-iz-auth-token-user` must carry a live token (else 498, which makes the app's AuthInterceptor
 * refresh the session); user-specific endpoints need one (else 401).
 */
class Backend(private val dataDir: File) {
  private fun load(name: String): Any? = Json.parse(File(dataDir, name).readText())

  val config: MutableMap<String, Any?> = load("config.json").map()
  val articles: MutableList<MutableMap<String, Any?>> = load("articles.json").list().map { it.map() }.toMutableList()
  val comments: MutableList<MutableMap<String, Any?>> = load("comments.json").list().map { it.map() }.toMutableList()
  val accounts: MutableList<MutableMap<String, Any?>> = load("users.json").list().map { it.map() }.toMutableList()
  val profiles: MutableList<MutableMap<String, Any?>> = load("profiles.json").list().map { it.map() }.toMutableList()
  val taxonomy: Any? = load("taxonomy.json")
  val polls = Polls(load("schedule.json"))
  /** The widgets script; none (null) is answered 404. */
  var widgets: String? = File(dataDir, "widgets.js").readText()
  val images = Images(load("images.json").map(), dataDir)
  val messenger = Messenger(this, load("conversations.json").list().map { it.map() }.toMutableList())
  val socketIo = SocketIo()

  /** Sign-in codes handed out by the login page (one use each) and live tokens, to the account's uid. */
  val codes = ConcurrentHashMap<String, String>()
  val tokens = ConcurrentHashMap<String, String>()
  /** Every message that reached inbox.py, as posted. */
  val inbox: MutableList<Map<String, Any?>> = java.util.Collections.synchronizedList(ArrayList())

  private var nextId = 900000L
  @Synchronized fun newId() = ++nextId

  fun handle(call: Call): Reply {
    val p = call.path.trimStart('/')
    // Socket.IO long polls wait for events: outside the lock that the other requests take
    val reply = if (call.host == "notifications.messenger.example") {
      if (p.startsWith("socket.io")) socketIo.handle(call) else null
    } else synchronized(this) { route(call, p) }
    return reply ?: Reply.error(404, "${call.method} ${call.host}/${p} is not served")
  }

  private fun route(call: Call, p: String): Reply? =
    when (call.host) {
      "login.example" -> login(call, p)
      "api.example" -> when {
        call.method == "GET" && p == "v2/conf" -> session(call, false) { Reply.json(config) }
        call.method == "POST" && p == "logout" -> logout(call)
        call.method == "GET" && p == "user" -> session(call, true) { uid -> Reply.json(userJson(account(uid!!))) }
        call.method == "POST" && p == "v2/content/articles" -> session(call, false) { uid -> timeline(call.json(), uid) }
        call.method == "GET" && p == "v2/content/article" -> session(call, false) { uid ->
          articles.firstOrNull { it["link"] == call.query["ext"] }?.let { Reply.json(detail(it, uid)) } ?: Reply.error(404, "no article")
        }
        call.method == "GET" && p.startsWith("v2/content/article/") -> session(call, false) { uid ->
          article(p.substringAfterLast('/').toLongOrNull())?.let { Reply.json(detail(it, uid)) } ?: Reply.error(404, "no article")
        }
        call.method == "GET" && p == "articleByLink" -> session(call, false) { uid -> articleByLink(call, uid) }
        call.method == "POST" && p == "inbox.py" -> session(call, false) { uid -> inbox(call.json(), uid) }
        else -> null
      }
      "platform.example" -> when {
        call.method == "POST" && p == "schedule.mpl" -> session(call, false) { uid -> Reply.json(polls.scheduleFor(uid)) }
        call.method == "POST" && p == "taxonomy" -> session(call, false) { Reply.json(taxonomy) }
        call.method == "GET" && p == "widgets.js" -> session(call, false) { widgets?.let { Reply.text(it, "application/javascript; charset=utf-8") } ?: Reply.error(404, "no widgets") }
        call.method == "POST" && p == "search.mpl" -> session(call, false) { uid -> search(call.json(), uid) }
        call.method == "GET" -> session(call, false) { dynamic(p) }
        else -> null
      }
      "platform.magazine.example" -> when {
        call.method == "POST" && p == "articleinfo.mpl" -> session(call, false) { articleInfo(call.json()) }
        else -> null
      }
      "community.example" -> session(call, true) { uid -> profilesApi(call, p, account(uid!!)) }
      "social.example" -> session(call, true) { uid -> social(call, p, uid!!) }
      "social.messenger.example" -> session(call, true) { uid -> messenger.handle(call, p, uid!!) }
      "platform.messenger.example" -> when {
        call.method == "POST" && p == "notifications/connection" -> session(call, true) { uid -> Reply.json(mapOf("token" to socketIo.issue(uid!!))) }
        else -> null
      }
      "proxy.example", "proxy.content.example" -> if (p.isEmpty()) proxy(call) else null
      "images.example" -> images.serve(call.path, null)
      else -> null
    }

  // ---- sign-in

  private fun login(call: Call, p: String): Reply? = when {
    call.method == "GET" && p.isEmpty() -> {
      val redirect = call.query["redirectUrl"] ?: return Reply.error(400, "redirectUrl missing")
      val code = UUID.randomUUID().toString()
      codes[code] = (call.query["login"]?.let { l -> accounts.firstOrNull { it["login"] == l } } ?: accounts.first())["uid"] as String
      Reply.redirect(redirect + (if ('?' in redirect) "&" else "?") + "code=" + code)
    }
    call.method == "GET" && p == "logout" -> Reply.redirect(call.query["redirectUrl"] ?: "about:blank")
    call.method == "POST" && p == "token" -> {
      val body = call.json()
      val uid = if (body["grant_type"] == "authorization_code") codes.remove(body["code"] as? String ?: "") else null
      if (uid == null) Reply.error(400, "invalid_grant")
      else Reply.json(mapOf("token" to UUID.randomUUID().toString().also { tokens[it] = uid }))
    }
    else -> null
  }

  private fun logout(call: Call): Reply {
    val token = call.header("x-iz-auth-token-user") ?: return Reply.error(401, "no token")
    return if (tokens.remove(token) != null) Reply.json(emptyMap<String, Any>()) else Reply.error(498, "invalid token")
  }

  /** Runs [block] with the caller's uid: refuses a dead token (498) and, where [required], no token (401). */
  private fun session(call: Call, required: Boolean, block: (String?) -> Reply?): Reply? {
    val token = call.header("x-iz-auth-token-user")
    val uid = token?.let { tokens[it] ?: return Reply.error(498, "invalid token") }
    if (uid == null && required) return Reply.error(401, "sign-in required")
    return block(uid)
  }

  fun account(uid: String) = accounts.first { it["uid"] == uid }

  private fun userJson(account: Map<String, Any?>): Map<String, Any?> {
    val user = account.filterKeys { it != "login" && it != "connections" }
    return user + ("checksum" to sha(Json.write(user)))
  }

  // ---- content

  fun article(id: Long?) = articles.firstOrNull { it["id"].long() == id }

  /** The article as the app's Article JSON: media and meta as JSON text, counts and liked for [uid]. */
  fun articleJson(a: Map<String, Any?>, uid: String?): Map<String, Any?> {
    val id = a["id"].long()
    val likedBy = (a["likedBy"] as? List<*>).orEmpty()
    return LinkedHashMap(a).apply {
      remove("likedBy")
      this["id"] = id.toString()
      this["media"] = a["media"]?.let { if (it is String) it else Json.write(it) }
      this["meta"] = a["meta"]?.let { if (it is String) it else Json.write(it) }
      this["numLikes"] = likedBy.size
      this["numComments"] = comments.count { it["article"].long() == id && it["deleted"] != true }
      this["liked"] = uid != null && uid in likedBy
    }
  }

  fun sources(): Map<Long, Map<String, Any?>> = config["channels"].list()
    .flatMap { (it.map()["sources"] as? List<*>).orEmpty() }.associateBy { it.map()["id"].long()!! }.mapValues { it.value.map() }

  private fun sourcesOf(a: Map<String, Any?>) = (a["sources"] as List<*>).mapNotNull { sources()[it.long()] }

  private fun detail(a: Map<String, Any?>, uid: String?) = mapOf("article" to articleJson(a, uid), "sources" to sourcesOf(a))

  private fun articleByLink(call: Call, uid: String?): Reply {
    val link = (call.query["req"]?.let { Json.parse(it) } as? Map<*, *>)?.get("link") ?: return Reply.error(400, "req missing")
    val a = articles.firstOrNull { it["link"] == link } ?: return Reply.error(404, "no article with link $link")
    return Reply.json(articleJson(a, uid) + ("sources" to sourcesOf(a)))
  }

  /** An agenda item's start (its meta's "start"); a collection of agenda items is served soonest first. */
  private fun startOf(a: Map<String, Any?>): Long? = (a["meta"] as? Map<*, *>)?.get("start")?.let { time(it) }?.takeIf { it != 0L }

  private fun newestFirst() = articles.sortedByDescending { time(it["cdate"]) }

  /** The articles of each requested collection: those of its sources, newest first, from offset, at most max; changed since mdate if given. */
  private fun timeline(body: Map<String, Any?>, uid: String?): Reply {
    val collections = body["articleCollectionSpecs"].list().map { s ->
      val spec = s.map()
      val sources = spec["sources"].list().map { it.long() }.toSet()
      val since = spec["mdate"]?.let { time(it) }
      val page = newestFirst()
        .filter { a -> a["sources"].list().any { it.long() in sources } }
        .let { list -> if (list.isNotEmpty() && list.all { startOf(it) != null }) list.sortedBy { startOf(it) } else list }
        .filter { a -> since == null || time(a["mdate"] ?: a["cdate"]) > since }
        .drop(spec["offset"].long()?.toInt() ?: 0).take(spec["max"].long()?.toInt() ?: 24)
      mapOf("id" to spec["id"], "articles" to page.map { articleJson(it, uid) })
    }
    return Reply.json(mapOf("collections" to collections))
  }

  private fun search(body: Map<String, Any?>, uid: String?): Reply {
    val words = (body["q"] as? String).orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
    val found = newestFirst().filter { a ->
      val text = listOf("title", "descr", "intro", "content", "author", "tags").joinToString(" ") { a[it]?.toString().orEmpty() }.lowercase()
      words.isNotEmpty() && words.all { it in text }
    }.take(body["rows"].long()?.toInt() ?: 24)
    val results = found.map { a -> articleJson(a, uid).let { it + ("tags" to (it["tags"] as? List<*>)?.joinToString(",")) } }
    val sources = if (body["sourcelist"].long() == 0L) emptyList() else found.flatMap { sourcesOf(it) }.distinct()
    return Reply.json(mapOf("articles" to results, "sources" to sources))
  }

  /** Comments of the requested articles, replies nested under their parent, as articles.<id>.comments. */
  private fun articleInfo(body: Map<String, Any?>): Reply {
    val ids = when (val req = (body["req"] as? String)?.let { runCatching { Json.parse(it) }.getOrNull() } ?: body["req"]) {
      is Map<*, *> -> listOf(req["articles"], req["article"], req["id"], req["item"]).flatMap { if (it is List<*>) it else listOf(it) }
      is List<*> -> req
      else -> listOf(req)
    }.mapNotNull { it.long() }
    val result = ids.associate { id ->
      val all = comments.filter { it["article"].long() == id }
      fun json(c: Map<String, Any?>) = LinkedHashMap(c).apply { remove("article"); remove("parent_id"); this["parent_id"] = c["parent_id"] ?: 0 }
      val top = all.filter { (it["parent_id"].long() ?: 0L) == 0L }.map { c ->
        json(c).apply { this["comments"] = all.filter { it["parent_id"].long() == c["id"].long() }.map { json(it) } }
      }
      id.toString() to mapOf("comments" to top, "numComments" to all.count { it["deleted"] != true })
    }
    return Reply.json(mapOf("articles" to result))
  }

  /** inbox.py: the app's analytics envelope; comments, likes, preferences and connections take effect. */
  private fun inbox(body: Map<String, Any?>, uid: String?): Reply {
    val req = (body["req"] as? String)?.let { Json.parse(it) } as? Map<*, *> ?: return Reply.error(400, "req missing")
    for (m in (req["msgs"] as? List<*>).orEmpty()) {
      val msg = m.map()
      inbox.add(msg)
      val item = msg["item"].long()
      when (msg["msgtype"]) {
        "comment" -> {
          val extra = (msg["extra"] as? Map<*, *>).orEmpty()
          comments.add(linkedMapOf("id" to newId(), "article" to item, "parent_id" to (extra["parent_id"].long() ?: 0L),
            "uid" to uid, "comment" to msg["msg"], "author" to (extra["author_name"] ?: ""), "cdate" to iso(Date()), "deleted" to false))
        }
        "editComment" -> comments.firstOrNull { it["id"].long() == msg["comment"].long() }?.set("comment", msg["msg"])
        "deleteComment" -> comments.removeAll { it["id"].long() == msg["comment"].long() || it["parent_id"].long() == msg["comment"].long() }
        "event" -> article(item)?.let { a ->
          val likedBy = (a["likedBy"] as? List<*>).orEmpty().toMutableList()
          if (uid != null && msg["type"] == "like_add" && uid !in likedBy) likedBy.add(uid)
          if (msg["type"] == "like_remove") likedBy.remove(uid)
          a["likedBy"] = likedBy
          a["mdate"] = iso(Date())
        }
        "userPreferences" -> if (uid != null) preferences(account(uid), Json.parse(msg["data"] as String).map())
        "createPFConnections" -> if (uid != null) {
          val contacts = (msg["data"] as? Map<*, *>)?.get("contacts") as? List<*>
          val connections = (account(uid)["connections"] as? List<*>).orEmpty().toMutableList()
          contacts?.filter { it !in connections }?.let { connections.addAll(it) }
          account(uid)["connections"] = connections
        }
        "form" -> polls.answer(msg, uid)
        "updateConversationLastSeenMsg" -> if (uid != null) messenger.markSeen(uid, (msg["data"] as? Map<*, *>).orEmpty())
      }
    }
    return Reply.json(emptyMap<String, Any>())
  }

  /** Applies `{"#set": {"a.b": v}}` / `{"#unset": ["a.b"]}` to the account's preferences (dotted keys are paths). */
  private fun preferences(account: MutableMap<String, Any?>, change: Map<String, Any?>) {
    val prefs = (account["preferences"] as? MutableMap<*, *>)?.map() ?: LinkedHashMap<String, Any?>().also { account["preferences"] = it }
    fun parent(key: String): Pair<MutableMap<String, Any?>, String> {
      var map = prefs
      val parts = key.split('.')
      for (part in parts.dropLast(1)) map = (map.getOrPut(part) { LinkedHashMap<String, Any?>() } as MutableMap<*, *>).map()
      return map to parts.last()
    }
    (change["#set"] as? Map<*, *>)?.forEach { (k, v) -> parent(k as String).let { (m, last) -> m[last] = v } }
    (change["#unset"] as? List<*>)?.forEach { k -> parent(k as String).let { (m, last) -> m.remove(last) } }
  }

  // ---- people finder (community.example)

  private fun profileJson(p: Map<String, Any?>) = mapOf("uid" to p["uid"], "content" to Json.write(p["content"]))

  fun profilesResponse(list: List<Map<String, Any?>>, hash: Boolean = false) = mapOf(
    "deleted" to emptyList<String>(), "modificationDate" to (list.maxOfOrNull { time(it["mdate"]) } ?: 0L),
    "now" to System.currentTimeMillis(), "profiles" to list.map { profileJson(it) },
    "profilesHash" to if (hash) sha(Json.write(list.map { it["uid"] to it["mdate"] })) else null)

  private fun profilesApi(call: Call, p: String, me: Map<String, Any?>): Reply? = when {
    call.method == "GET" && p == "profiles" -> {
      val since = call.query["sinceDate"]?.toLongOrNull()
      Reply.json(profilesResponse(profiles.filter { since == null || time(it["mdate"]) > since }))
    }
    call.method == "GET" && p == "v2/profiles/connections" -> {
      val since = call.query["since"]?.toLongOrNull()
      val connections = (me["connections"] as? List<*>).orEmpty()
      Reply.json(profilesResponse(profiles.filter { it["uid"] in connections && (since == null || time(it["mdate"]) > since) }))
    }
    call.method == "POST" && p == "profiles" -> {
      val body = call.json()
      val asked = ((body["newProfiles"] as? List<*>).orEmpty() + (body["updateProfiles"] as? List<*>).orEmpty()).toSet()
      val since = body["sinceDate"].long()
      val groups = (body["groups"] as? String)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }
      val list = profiles.filter { pr ->
        (asked.isEmpty() || pr["uid"] in asked) && (since == null || time(pr["mdate"]) > since) &&
          (groups == null || (pr["groups"] as? List<*>).orEmpty().any { it in groups })
      }
      Reply.json(profilesResponse(list, body["profilesHash"] == true))
    }
    call.method == "GET" && p == "v2/profiles" -> {
      val q = call.query["q"].orEmpty().lowercase()
      Reply.json(profilesResponse(profiles.filter { q.isNotBlank() && q in Json.write(it["content"]).lowercase() }))
    }
    else -> null
  }

  // ---- social.example: image uploads and reporter posts

  private fun social(call: Call, p: String, uid: String): Reply? = when {
    call.method == "POST" && p == "upload-media" -> {
      val body = call.json()
      val bytes = java.util.Base64.getMimeDecoder().decode(body["image"] as String)
      Reply.json(images.store(bytes, body["mimeType"] as? String ?: "image/jpeg"))
    }
    call.method == "POST" && p == "article" -> Reply.json(reporterPost(null, call.json(), uid))
    call.method == "PUT" && p.startsWith("article/") -> article(p.substringAfter('/').toLongOrNull())
      ?.let { Reply.json(reporterPost(it, call.json(), uid)) } ?: Reply.error(404, "no article")
    call.method == "POST" && p.matches(Regex("article/\\d+/delete")) -> {
      val id = p.split('/')[1].toLong()
      if (articles.removeAll { it["id"].long() == id && it["authorUid"] == uid }) Reply.json(emptyMap<String, Any>())
      else Reply.error(404, "no article of yours")
    }
    else -> null
  }

  private fun reporterPost(existing: MutableMap<String, Any?>?, body: Map<String, Any?>, uid: String): Map<String, Any?> {
    val post = body["article"].map()
    val now = iso(Date())
    val a = existing ?: linkedMapOf<String, Any?>("id" to newId(), "cdate" to now, "authorUid" to uid, "likedBy" to emptyList<String>()).also { articles.add(it) }
    a["mdate"] = now
    a["sources"] = body["sources"]
    a["tags"] = body["tags"]
    a["title"] = post["title"]
    a["content"] = post["content"]
    a["descr"] = post["content"]
    a["author"] = post["author"]
    a["meta"] = post["meta"]
    a["media"] = post["media"]
    return mapOf("articleId" to a["id"].long(), "article" to articleJson(a, uid))
  }

  // ---- images through the proxy, and platform.example's {path}

  private fun proxy(call: Call): Reply {
    val url = call.query["url"] ?: return Reply.error(400, "url missing")
    return images.serve(url.substringAfter("://").substringAfter('/', "").let { "/$it" }, call.query["w"]?.toIntOrNull())
  }

  private fun dynamic(path: String): Reply? {
    val file = File(dataDir, "dynamic/$path.json").takeIf { it.isFile && !path.contains("..") } ?: return null
    return Reply.text(file.readText(), "application/json; charset=utf-8")
  }

  companion object {
    private val isoFormat = ThreadLocal.withInitial {
      SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    fun iso(date: Date): String = isoFormat.get().format(date)

    /** Milliseconds of a date as the app sends it: epoch millis, or ISO 8601 with or without millis. */
    fun time(value: Any?): Long = when (value) {
      is Number -> value.toLong()
      is String -> value.toLongOrNull() ?: runCatching { isoFormat.get().parse(value)!!.time }
        .recoverCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(value)!!.time }.getOrDefault(0L)
      else -> 0L
    }

    fun sha(text: String): String =
      MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
