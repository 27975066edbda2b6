package standin

import io.socket.client.IO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

/** Robolectric-free check: the app's hosts reach the stand-in over trusted TLS with a plain OkHttp client. */
class StandInServerTest {
  @get:Rule val server = StandInServerRule()

  private val client = OkHttpClient()

  private fun call(method: String, url: String, body: Any? = null, token: String? = null): Pair<Int, String> {
    val request = Request.Builder().url(url)
      .method(method, (body?.let { Json.write(it) } ?: if (method == "GET") null else "").let { it?.toRequestBody("application/json".toMediaType()) })
      .apply { token?.let { header("x-iz-auth-token-user", it) } }.build()
    return client.newCall(request).execute().use { it.code to it.body!!.string() }
  }

  private fun signIn(login: String? = null): String {
    val link = SignInBrowser.redirect("https://login.example/?responseType=code&redirectUrl=exampleapp://deep.link&idi=device-1" +
      (login?.let { "&login=$it" } ?: ""))
    assertTrue(link, link.startsWith("exampleapp://deep.link?code="))
    val code = link.substringAfter("code=")
    val (status, text) = call("POST", "https://login.example/token", mapOf("grant_type" to "authorization_code", "code" to code, "redirectUrl" to "exampleapp://deep.link"))
    assertEquals(200, status)
    return Json.obj(text)["token"] as String
  }

  @Test fun signInHandsOutACodeAndATokenAndRefusesWrongOnes() {
    assertEquals(400, call("POST", "https://login.example/token", mapOf("grant_type" to "authorization_code", "code" to "wrong")).first)
    val token = signIn()
    assertEquals("u-anna", Json.obj(call("GET", "https://api.example/user", token = token).second)["uid"])
    assertEquals(401, call("GET", "https://api.example/user").first)
    assertEquals(498, call("GET", "https://api.example/user", token = "stale").first)
    assertEquals(200, call("POST", "https://api.example/logout", mapOf("redirectUrl" to "exampleapp://deep.link"), token).first)
    assertEquals(498, call("GET", "https://api.example/user", token = token).first)
  }

  @Test fun configAndTimelinePages() {
    val conf = Json.obj(call("GET", "https://api.example/v2/conf").second)
    assertEquals(6, (conf["app"].map()["layout"].map()["tabs"] as List<*>).size)
    fun page(offset: Int) = Json.obj(call("POST", "https://api.example/v2/content/articles", mapOf("articleCollectionSpecs" to listOf(
      mapOf("id" to "101", "channelId" to "101", "channelCategory" to "platform_channel", "sources" to listOf(5001), "max" to 2, "offset" to offset)))).second)
      .let { it["collections"].list()[0].map()["articles"].list().map { a -> a.map()["title"] } }
    assertEquals(listOf("New library opens its doors", "Canteen menu goes vegetarian on Fridays"), page(0))
    assertEquals(listOf("Sports day results"), page(2))
    val detail = Json.obj(call("GET", "https://api.example/v2/content/article/7003").second)
    assertEquals("Research desk", detail["sources"].list()[0].map()["label"])
  }

  @Test fun aPostedCommentAndLikeAreKept() {
    val token = signIn()
    val msgs = listOf(
      mapOf("msgtype" to "comment", "msg" to "See you there", "item" to 7004, "extra" to mapOf("author_name" to "Anna Berger")),
      mapOf("msgtype" to "event", "type" to "like_add", "item" to 7004))
    val update = mapOf("os_version" to "Android 15", "device_model" to "robolectric", "profileChecksum" to "",
      "req" to Json.write(mapOf("cdate" to 1, "tz" to 0, "msgs" to msgs)))
    assertEquals(200, call("POST", "https://api.example/inbox.py", update, token).first)
    val info = Json.obj(call("POST", "https://platform.magazine.example/articleinfo.mpl", mapOf("req" to "{\"articles\":[7004]}")).second)
    assertEquals("See you there", info["articles"].map()["7004"].map()["comments"].list()[0].map()["comment"])
    val article = Json.obj(call("GET", "https://api.example/v2/content/article/7004", token = token).second)["article"].map()
    assertEquals(true, article["liked"])
    assertEquals(1L, article["numComments"])
  }

  @Test fun searchPeopleFinderReporterAndPluginData() {
    val token = signIn()
    val found = Json.obj(call("POST", "https://platform.example/search.mpl", mapOf("q" to "battery", "rows" to 5)).second)
    assertEquals(listOf("7003"), found["articles"].list().map { it.map()["id"] })
    val people = Json.obj(call("POST", "https://community.example/profiles", mapOf("groups" to "staff"), token).second)
    assertEquals(listOf("u-anna", "u-clara"), people["profiles"].list().map { it.map()["uid"] })
    assertEquals("Ben", Json.obj(Json.obj(call("GET", "https://community.example/v2/profiles?q=okafor", token = token).second)["profiles"].list()[0].map()["content"] as String)["firstName"])
    val posted = Json.obj(call("POST", "https://social.example/article", mapOf("sources" to listOf(5001),
      "article" to mapOf("title" to "Bike repair corner", "content" to "Free repairs on Wednesdays.", "author" to "Anna Berger")), token).second)
    val detail = Json.obj(call("GET", "https://api.example/v2/content/article/${posted["articleId"]}").second)
    assertEquals("Bike repair corner", detail["article"].map()["title"])
    assertEquals("Canteen", Json.obj(call("GET", "https://platform.example/plugins/canteen").second)["title"])
  }

  @Test fun imagesThroughTheProxy() {
    val bytes = client.newCall(Request.Builder().url("https://proxy.content.example/?url=https%3A%2F%2Fimages.example%2Flibrary.jpg&w=300&art=7001").build())
      .execute().use { it.body!!.bytes() }
    assertEquals(300, ImageIO.read(bytes.inputStream()).width)
    val pdf = client.newCall(Request.Builder().url("https://proxy.example/?url=https%3A%2F%2Fimages.example%2Ffiles%2Ftimetable.pdf&type=application%2Fpdf&art=7004").build())
      .execute().use { it.body!!.string() }
    assertTrue(pdf.startsWith("%PDF"))
  }

  @Test fun aNewChatMessageReachesTheOtherMemberOverSocketIo() {
    val anna = signIn("anna")
    val ben = signIn("ben")
    val socketToken = Json.obj(call("POST", "https://platform.messenger.example/notifications/connection", token = anna).second)["token"]
    val received = CompletableFuture<String>()
    val connected = CompletableFuture<Unit>()
    val socket = IO.socket("https://notifications.messenger.example/", IO.Options().apply {
      query = "token=$socketToken"; forceNew = true; callFactory = client; webSocketFactory = client
    })
    socket.on("connect") { connected.complete(Unit) }
    socket.on("new-chat-message") { args -> received.complete(args[0].toString()) }
    socket.connect()
    try {
      connected.get(10, TimeUnit.SECONDS)
      assertEquals(200, call("POST", "https://social.messenger.example/conversations/c-1/message", mapOf("message" to "On my way"), ben).first)
      assertTrue(received.get(10, TimeUnit.SECONDS).contains("On my way"))
      val messages = Json.obj(call("GET", "https://social.messenger.example/conversations/c-1/messages?max=1", token = anna).second)
      assertEquals("On my way", messages["messages"].list()[0].map()["message"])
    } finally {
      socket.close()
    }
    assertNotNull(server.backend)
  }
}
