/*
 * An insert that carries a Plugin entity and renders as a PluginInsert cell built from itself and
 * its context.
 */
package app.insert.plugin

import app.article.detail.Context2
import app.grid.CellItem
import app.insert.Insert
import app.plugin.Plugin

/**
 * As a JvmField, the entity is read from Java as a plain field with no getter.
 */
class EntityInsert(@JvmField val entity: Plugin,
                   params: Map<String, Any?>,
                   context: Context2) : Insert(params, context) {

    override fun buildItem(): CellItem {
        return PluginInsert(this, context)
    }

    companion object {

    }
}
