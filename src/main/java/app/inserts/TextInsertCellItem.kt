package app.inserts

import android.util.Log
import android.view.View
import com.renmetix.albertschweitzer.R
import app.article.detail.Context2
import app.insert.Insert
import app.insert.InsertItem
import app.i18n.I18n
import app.json.valueAt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TextInsertCellItem(override val insert: TextInsertProvider, context: Context2)
    : InsertItem(insert, context) {

    private val layoutId = R.layout.cell_text_insert

    override val title: String? get() {
        return insert.getBody()?.let {
            // Newlines in the translated body become spaces, e.g. "a\nb" reads "a b".
            dataSource.translateProject(it).replace('\n', ' ')
        }
    }

    override val defaultSpan: Int get() {
        // A columnSpan param overrides the state's preferred span; when it is absent, the state's
        // value is used.
        return insert.params?.valueAt("columnSpan")?.asInt() ?: state.preferredColumnSpan
    }

    override val description: String? get() {
        return insert.title?.let {
            dataSource.translateProject(it)
        }
    }

    override fun onClick(view: View) {
        // Only "login" is handled; any other action, null included, is just logged.
        if (insert.getAction() == "login") {
            GlobalScope.launch(Dispatchers.Main) {
                val model = context.analytics
                model.promptLogin()
            }
        } else {
            Log.w("Insert", "unknown action specified: '${insert.getAction()}'")
        }
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    /** Whether the title (body text) is shown, as the action panel binding reads it. */
    fun isTitleShown(): Boolean = hasTitle()

    /** Whether the description (title text) is shown, as the action panel binding reads it. */
    fun isDescriptionShown(): Boolean = hasDescription()

    /** The translations the button label is looked up in. */
    fun getLocalizer(): I18n = dataSource
}
