/*
 * Builds a SimpleSQLiteQuery for one entity by keeping the select, where, order and limit
 * fragments in separate buffers, then joining the non-empty ones in build. Bind arguments are
 * added in call order, so they follow the order of their placeholders in the where clause.
 */
package app.query

import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * The projection defaults to every column of the entity, so entity "user" gives "user.*".
 */
class QueryBuilder(private val entity: String, val projection: String = "$entity.*") {
    private val select = StringBuilder(entity)
    private val where = StringBuilder()
    private val params = mutableListOf<Any>()
    private val limit = StringBuilder()
    private val orderBy = StringBuilder()

    /**
     * A null or empty list adds no arguments; the first condition opens the clause with WHERE and
     * each later one is joined with AND.
     */
    fun addWhere(expression: String, additionalParams: List<Any>?): QueryBuilder {
        if (additionalParams != null && additionalParams.isNotEmpty())
            params.addAll(additionalParams)
        where.append(if (where.isEmpty()) "WHERE " else " AND ").append(expression)
        return this
    }

    fun where(sql: String, param: Any? = null): QueryBuilder {
        return addWhere(sql, param?.let { listOf(it) })
    }

    fun whereIn(name: String, arguments: List<Any>): QueryBuilder {
        return addWhere("$name IN (" + arguments.joinToString(",") { "?" } + ")", arguments)
    }

    /**
     * The subquery is built only for its SQL text, and its own arguments are copied in so they
     * line up with its inlined placeholders; it returns Unit, so no further calls can be chained
     * after it.
     */
    fun whereInSubquery(name: String, subQuery: QueryBuilder) {
        val sql = "$name IN"
        val builtSubquery = subQuery.build()
        params.addAll(subQuery.params)
        return where.append(if (where.isEmpty()) "WHERE " else " AND ").append("$sql (${builtSubquery.sql})").let { }
    }

    fun whereNotIn(name: String, arguments: List<Any>): QueryBuilder {
        return addWhere("$name NOT IN (" + arguments.joinToString(",") { "?" } + ")", arguments)
    }

    fun orWhere(sql: String, params: List<Any> = emptyList()): QueryBuilder {
        if (params.isNotEmpty())
            this.params.addAll(params)
        where.append(if (where.isEmpty()) "WHERE " else " OR").append("($sql)")
        return this
    }

    fun innerJoin(item: String, expr: String): QueryBuilder {
        select.append(" INNER JOIN $item ON $expr")
        return this
    }

    /**
     * A second call throws IllegalStateException instead of replacing the first limit.
     */
    fun limit(i: Int): QueryBuilder {
        if (limit.isNotEmpty()) {
            throw IllegalStateException("limit already set")
        }
        limit.append("LIMIT $i")
        return this
    }

    fun orderBy(column: String, ascending: Boolean = true): QueryBuilder {
        orderBy.append(if (orderBy.isEmpty()) "ORDER BY " else ", ")
        val direction = if (ascending) "ASC" else "DESC"
        orderBy.append("$column $direction")
        return this
    }

    fun build(): SimpleSQLiteQuery {
        val whereClauses =
            listOf(
                select.toString(),
                where.toString(),
                orderBy.toString(),
                limit.toString())
                .filter { it.isNotEmpty() }
                .joinToString(" ")
        // For entity "t" with where("a = ?", 1) and limit(5), this yields "SELECT t.* FROM t WHERE
        // a = ? LIMIT 5" with arguments [1].
        val query = buildString {
            append("SELECT ")
            append(projection)
            append(" FROM ")
            append(whereClauses)
        }
            .trim()
        return SimpleSQLiteQuery(query, params.toTypedArray())
    }
}
