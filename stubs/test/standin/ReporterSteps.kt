// Launcher plumbing (test scope): steps of the reporter, plug-in and notifications-centre tests: a social wall or a tab put in the config, the post editor opened as the app opens it, its fields, top bar and stored posts.
package standin

import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.renmetix.androidcore.CoreActivity
import org.robolectric.android.controller.ActivityController

object ReporterSteps {
  /** The wall's source: a social wall, the app's reporter source type. */
  const val WALL_SOURCE = 5009L
  /** A tab whose screen leaves the top bar to the screens it opens (the People tab, layout.tabs[3]). */
  const val TAB = 3

  /** Adds a social-wall channel to the stand-in's config (before the app starts) and the config's reporter settings. */
  fun wall(backend: Backend, settings: Map<String, Any?> = mapOf("enabled" to true, "userCanSetTitle" to true)) {
    backend.config["channels"].list().add(linkedMapOf("id" to 109, "sort" to 9, "name" to "wall", "label" to "Wall", "channeltype" to "reporter", "channelinfo" to "{}",
      "sources" to listOf(linkedMapOf("id" to WALL_SOURCE, "label" to "Wall", "name" to "wall", "srctype" to "socialwall", "sort" to 1))))
    backend.config["app"].map()["config"].map()["reporter"] = LinkedHashMap(settings)
  }

  /** Signs in and opens the post editor for a new post as the top bar's new-post button does (ContentNavigation.openEditPost). */
  fun openNewPost(backend: Backend): ActivityController<CoreActivity> {
    val controller = Steps.startSignedIn(backend)
    PeopleSteps.selectTab(controller, TAB)
    PeopleSteps.open(controller) { navigation, view -> navigation.openEditPost(view, navigation.dependencies, null) }
    Steps.waitFor(controller) { fields(controller).isNotEmpty() }
    return controller
  }

  /** The shown text fields of the screen, top to bottom. */
  fun fields(controller: ActivityController<CoreActivity>): List<EditText> {
    val out = ArrayList<EditText>()
    fun walk(v: android.view.View) {
      if (v is EditText && v.isShown) out.add(v)
      if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(controller.get().findViewById(android.R.id.content))
    return out
  }

  /** The shown top bar's button titled [title] (null if the bar has none). */
  fun barButton(controller: ActivityController<CoreActivity>, title: String): android.view.MenuItem? {
    val toolbar = Steps.find(controller.get().findViewById(android.R.id.content)) { it is Toolbar && it.isShown } as Toolbar? ?: return null
    return (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.firstOrNull { it.title == title }
  }

  /** Taps the shown top bar's button titled [title], then lets the screen settle. */
  fun tapBarButton(controller: ActivityController<CoreActivity>, title: String) {
    val toolbar = Steps.find(controller.get().findViewById(android.R.id.content)) { it is Toolbar && it.isShown } as Toolbar
    val item = barButton(controller, title) ?: error("no \"$title\" in the top bar:\n" + ScreenDump.of(controller.get()))
    toolbar.menu.performIdentifierAction(item.itemId, 0)
    Steps.settle(controller)
  }
}

/** A post of the signed-in user (Anna) on the wall, as the reporter posts them (plain text, no media). */
fun ReporterSteps.seedPost(backend: Backend, id: Long = 7901L, title: String = "Seminar moved"): MutableMap<String, Any?> =
  linkedMapOf<String, Any?>("id" to id, "cdate" to "2024-05-09T10:00:00.000Z", "mdate" to "2024-05-09T10:00:00.000Z", "sources" to listOf(ReporterSteps.WALL_SOURCE),
    "author" to "Anna Berger", "authorUid" to "u-anna", "title" to title, "content" to "The seminar is in room 2 today.", "intro" to "The seminar is in room 2 today.",
    "meta" to mapOf("authorUid" to "u-anna"), "tags" to emptyList<String>(), "likedBy" to emptyList<String>()).also { backend.articles.add(it) }

/** Puts a tab of [type] with [params] in place of the config's tab [index] (before the app starts; the bar shows five tabs). */
fun ReporterSteps.tab(backend: Backend, index: Int, type: String, title: String, params: Map<String, Any?>) {
  backend.config["app"].map()["layout"].map()["tabs"].list()[index] = linkedMapOf("title" to title, "type" to type, "icon" to "home", "params" to params)
}

/** Writes a new post in the open editor and publishes it; returns the server's copy once it has it. */
fun ReporterSteps.publishNew(backend: Backend, controller: ActivityController<CoreActivity>, title: String, text: String): MutableMap<String, Any?> {
  val (titleField, textField) = fields(controller)
  titleField.setText(title)
  textField.setText(text)
  Steps.settle(controller)
  tapBarButton(controller, "post")
  Steps.waitFor(controller) { backend.articles.any { it["title"] == title } }
  return backend.articles.firstOrNull { it["title"] == title } ?: error("post \"$title\" did not reach the server")
}

/** The stored post [id] as the wall's reporter cell holds it (an article of the wall channel), as the cell's edit and delete use it. */
fun ReporterSteps.storedPost(controller: ActivityController<CoreActivity>, id: Long): app.article.detail.ArticleContext {
  val root = PeopleSteps.navigation(controller).dependencies
  return kotlinx.coroutines.runBlocking {
    val article = root.database.articleDao().getArticleDetailsById(id).firstOrNull() ?: error("post $id not stored")
    val channel = root.database.channelDao().getChannelById(article.article.channelId) ?: error("no channel ${article.article.channelId}")
    app.article.detail.ArticleContext.createFromArticle(article, app.article.detail.ChannelContext(channel, root))
  }
}

/** A small JPEG in the app's cache, as the gallery hands a picked photo to the editor. */
fun ReporterSteps.photo(controller: ActivityController<CoreActivity>): android.net.Uri {
  val file = java.io.File(controller.get().cacheDir, "picked.jpg")
  val bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }
  file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
  return android.net.Uri.fromFile(file)
}
