package app.table

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

abstract class TableItem(
    val owner: TextSource?,
    val table: TableSectionViewModel,
    val extras: Map<String, Any>? = null
) {
    abstract val kind: Int

    val titleState = ObservableField<String>()
    val subtitleState = ObservableField<String>()

    var enabled: Boolean = false

    val enabledState = ObservableBoolean(true)
    val statusState = ObservableField<TableItemError>()
    val visibleState = ObservableBoolean(false)
    abstract fun canMerge(other: TableItem): Boolean

    abstract fun canHandle(other: TableItem): Boolean
}
