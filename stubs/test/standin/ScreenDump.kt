// Launcher plumbing (test scope): prints what an activity's screen shows, as a view tree with texts.
package standin

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The view tree under the activity's content, one view a line, with ids, texts and content descriptions; hidden views left out. */
object ScreenDump {
  fun of(activity: Activity): String = StringBuilder().also { dump(activity.findViewById(android.R.id.content), 0, it) }.toString()

  private fun dump(v: View, depth: Int, out: StringBuilder) {
    if (v.visibility != View.VISIBLE) return
    val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
    val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
    val description = v.contentDescription?.let { " [$it]" } ?: ""
    out.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(id).append(text).append(description).append('\n')
    if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1, out)
  }
}
