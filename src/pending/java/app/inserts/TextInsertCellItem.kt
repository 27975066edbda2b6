package app.inserts

import android.util.Log
import android.view.View
import app.R
import app.article.detail.Context2
import app.insert.Insert
import app.insert.InsertItem
import app.json.valueAt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TextInsertCellItem(private val insert: TextInsertProvider, context: Context2)
    : InsertItem(insert, context) {

    private val layoutId = R.layout.cell_text_insert

    override fun getTitle4(): String? {
        return insert.getBody()?.let {
            dataSource.resolve(it).replace('\n', ' ')
        }
    }

    override fun getDefaultSpan(): Int {
        return insert.getParams()?.valueAt("columnSpan")?.asInt() ?: state.columnSpan
    }

    override fun getDescription(): String? {
        return insert.getTitle()?.let {
            dataSource.resolve(it)
        }
    }

    override fun onClick(view: View) {
        if (insert.getAction() == "login") {
            GlobalScope.launch(Dispatchers.Main) {
                val model = context.coreModel
                model.promptLogin()
            }
        } else {
            Log.w("Insert", "unknown action specified: '${insert.getAction()}'")
        }
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun getInsert(): Insert {
        return insert
    }
}
