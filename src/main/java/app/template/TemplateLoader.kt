/*
 * Reads HTML templates from assets as UTF-8 text.
 */
package app.template

import android.content.res.AssetManager

import java.io.FileNotFoundException
import java.io.InputStreamReader

class TemplateLoader(private val assets: AssetManager) {

    /**
     * Returns null only when templates/<name>.html is not found, and other IO errors propagate.
     */
    fun loadTemplate(name: String): String? = try {
        assets.open("templates/$name.html").use { InputStreamReader(it, Charsets.UTF_8).readText() }
    } catch (ex: FileNotFoundException) {
        null
    }

    companion object
}
