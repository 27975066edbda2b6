package app.table

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

abstract class TableItem(
    @JvmField val owner: TextSource?,
    @JvmField val table: TableSectionViewModel,
    val extras: Map<String, Any>? = null
) {
    /** The layout of the item's row: Java items override getKind(), Kotlin items getLayoutResId(). */
    open val kind: Int get() = getLayoutResId()

    open fun getLayoutResId(): Int = kind

    @JvmField val titleState = ObservableField<String>()
    @JvmField val subtitleState = ObservableField<String>()

    var enabled: Boolean = false

    @JvmField val enabledState = ObservableBoolean(true)
    @JvmField val statusState = ObservableField<TableItemError>()
    @JvmField val visibleState = ObservableBoolean(false)
    abstract fun canMerge(other: TableItem): Boolean

    abstract fun canHandle(other: TableItem): Boolean

    /** Java rows read the title and subtitle through getters. */
    fun getTitleState(): ObservableField<String> = titleState

    fun getSubtitleState(): ObservableField<String> = subtitleState
}
