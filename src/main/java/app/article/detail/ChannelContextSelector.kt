/*
 * Builds a channel query from a named raw config and serves its results both as an observable list
 * and as a single first match, each row wrapped in a ChannelContext that shares this selector's
 * parent. When the parent is itself a ChannelContext, only its child channels are selected;
 * otherwise root channels are selected. The "include" and "exclude" maps in the params add id,
 * type and event-timing conditions. Event timing is measured against one calendar captured on
 * first use and shifted by app-setting offsets. Every query ends with an order on "sort", and a
 * failure while reading params is logged rather than thrown.
 */
package app.article.detail

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import app.article.entity.Channel
import app.config2.AppConfig
import app.json.RawJsonUtils
import app.observe.ListObserver
import app.query.QueryBuilder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ChannelContextSelector(data: Map<String, Any>, val parent: Context2): IdentifiedParams(data) {
    companion object Factory {
        /**
         * Returns null when the parent's config has no entry with this name or that entry has no
         * raw config.
         */
        fun create(selectorId: String, parent: Context2): ChannelContextSelector? {
            return parent.config.findByName(selectorId)?.rawConfig?.let {
                ChannelContextSelector(it, parent)
            }
        }
    }

    private object CalendarProvider : Function0<Calendar> {
        override fun invoke(): Calendar {
            return Calendar.getInstance()
        }
    }

    // Reference time for event relevance, taken once on first use
    private val calendar by lazy(CalendarProvider)

    private val channelRepository = parent.database.channelDao()

    /**
     * Each read of this property builds a new query and a new MediatorLiveData, so callers should
     * hold on to the returned LiveData instead of reading the property again.
     */
    val channelList: LiveData<List<ChannelContext>>
        get() = (
            channelRepository.observeChannelsByQuery(
                buildSelector().build()
            ).let { data ->
                MediatorLiveData<List<Channel>>().also { merged ->
                    merged.addSource(data, ListObserver(merged))
                }
            }
        ).map {
            it.map { b -> ChannelContext(b, parent) }
        }

    /**
     * Uses the same filters as channelList but limits the result to one row, so the "sort"
     * ordering decides which channel is returned; null when nothing matches.
     */
    suspend fun first(): ChannelContext? {
        val query = buildSelector()
        query.limit(1)
        return channelRepository.getChannelsByQuery(
            query.build(),
        ).firstOrNull()?.let { b ->
            ChannelContext(b, parent)
        }
    }
    /**
     * Subtracts eventRelevanceAfter, in milliseconds, from the captured time; for example, a
     * captured time of 12:00:00.000 and a setting of 3600000 give 11:00:00.000. The result is
     * printed in the default time zone with its offset, so SQLite datetime() can compare it with
     * stored values.
     */
    fun formatRelevanceAfter(config: AppConfig): String {
        val c = calendar
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(Date(c.timeInMillis - config.getAppSettings().eventRelevanceAfter))
    }

    /**
     * Works like formatRelevanceAfter but subtracts eventRelevanceBefore, so a positive setting
     * also moves this boundary into the past.
     */
    fun formatRelevanceBefore(config: AppConfig): String {
        val c = calendar
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(Date(c.timeInMillis - config.getAppSettings().eventRelevanceBefore))
    }

    fun buildSelector(): QueryBuilder {
        val query = QueryBuilder("channel")

        try {
            // The local copy lets the is-check smart-cast parent so that parent.channel can be
            // read.
            val parent = parent
            if (parent is app.article.detail.ChannelContext) {
                // The subquery returns childId, renamed to id, for rows whose parentId is the
                // parent channel, so the IN test keeps only direct children.
                val parentMap = QueryBuilder("channelchannel", "childId AS id")
                parentMap.where("parentId=?", parent.channel.id)
                query.whereInSubquery("id", parentMap)
            } else {

                // Without a parent channel, select the channels marked root = true
                query.where("root = ?", true)
            }
            // This category condition applies in both the child and the root branch.
            query.where("category=?", "platform_channel")

            val include = RawJsonUtils.valueAt(params, "include").castTo(Map::class.java, true) as Map<String, Any>?
            val exclude = RawJsonUtils.valueAt(params, "exclude").castTo(Map::class.java, true) as Map<String, Any>?

            if (include != null) {
                val includeIds = RawJsonUtils.valueAt(include, "id").castTo(List::class.java, true)
                if (!includeIds.isNullOrEmpty()) {
                    // Ids arrive as strings, and entries that do not parse as Long are dropped;
                    // for example, ["12","x"] gives [12]. If none parse, no id condition is added.
                    // A non-string entry throws here, which the catch below logs.
                    val longIds = includeIds.mapNotNull { (it as String).toLongOrNull() }
                    if (longIds.isNotEmpty()) {
                        query.whereIn("id", longIds)
                    }
                }


                val includeTypes = RawJsonUtils.valueAt(include, "type").castTo(List::class.java, true)
                if (!includeTypes.isNullOrEmpty()) {
                    query.whereIn("type", includeTypes as List<Any>)
                }

                // Records that a live condition is already present, so the upcoming and past
                // conditions are added through orWhere instead of as further where calls.
                var filterLiveEvent = false

                val liveEvent = RawJsonUtils.valueAt(include, "liveEvent").asBoolean()
                if (liveEvent == true) {
                    filterLiveEvent = true

                    query.where("type=?", "event")

                    // A live event has started at or before the Before boundary and ends after the
                    // After boundary, and both of its times must be set.
                    query.addWhere(
                        "eventStart IS NOT NULL AND eventEnd IS NOT NULL AND datetime(eventStart) <= datetime(?) AND datetime(eventEnd) > datetime(?)",
                        listOf(
                            formatRelevanceBefore(parent.config),
                            formatRelevanceAfter(parent.config)
                        )
                    )
                }

                val upcomingEvent =
                    RawJsonUtils.valueAt(include, "upcomingEvent").asBoolean()
                if (upcomingEvent == true) {
                    if (filterLiveEvent) {
                        val whereMatch = "type=? AND eventStart IS NOT NULL AND  datetime(eventStart) > datetime(?)"

                        // Carries its own type check because it is added as an alternative rather
                        // than combined with the earlier type=event condition.
                        query.orWhere(whereMatch,
                            listOf(
                                "event",
                                formatRelevanceBefore(parent.config)
                            )
                        )
                    } else {
                        query.where("type=?", "event")
                        query.where("eventStart IS NOT NULL AND  datetime(eventStart) > datetime(?)",
                            formatRelevanceBefore(parent.config)
                        )
                    }

                }

                val pastEvent =
                    RawJsonUtils.valueAt(include, "pastEvent").asBoolean()
                if (pastEvent == true) {
                    val whereMatch = "type=? AND eventEnd IS NOT NULL AND datetime(eventEnd) < datetime(?)"
                    // Past events are added as an alternative when either the live or the upcoming
                    // condition has already been set.
                    if ((filterLiveEvent) || (upcomingEvent == true)) {
                        query.orWhere(whereMatch, listOf(
                            "event",
                            formatRelevanceAfter(parent.config)
                        ))
                    } else  {
                        query.where("type=?", "event")
                        query.where(" eventEnd IS NOT NULL AND datetime(eventEnd) < datetime(?)",
                            formatRelevanceAfter(parent.config)
                        )
                    }
                }
            }

            if (exclude != null) {
                val excludeIds = RawJsonUtils.valueAt(exclude, "id").castTo(List::class.java, true)
                if (!excludeIds.isNullOrEmpty()) {
                    // Ids to exclude are parsed the same way as the included ids, and unparsable
                    // entries are skipped.
                    val longIds = excludeIds.mapNotNull { (it as String).toLongOrNull() }
                    if (longIds.isNotEmpty()) {
                        query.whereNotIn("id", longIds)
                    }
                }

                val excludeTypes = RawJsonUtils.valueAt(exclude, "type").castTo(List::class.java, true)
                if (!excludeTypes.isNullOrEmpty()) {
                    query.whereNotIn("type", excludeTypes as List<Any>)
                }

                // an exclude rule on events leaves out those events alone: every other channel stays
                if (RawJsonUtils.valueAt(exclude, "liveEvent").asBoolean() == true) {
                    // Uses the same window as the include liveEvent test, negated.
                    query.addWhere(
                        "NOT (type=? AND eventStart IS NOT NULL AND eventEnd IS NOT NULL AND datetime(eventStart) <= datetime(?) AND datetime(eventEnd) > datetime(?))",
                        listOf(
                            "event",
                            formatRelevanceBefore(parent.config),
                            formatRelevanceAfter(parent.config)
                        )
                    )
                }
                if (RawJsonUtils.valueAt(exclude, "upcomingEvent").asBoolean() == true) {
                    query.addWhere("NOT (type=? AND eventStart IS NOT NULL AND datetime(eventStart) > datetime(?))",
                        listOf("event", formatRelevanceBefore(parent.config))
                    )
                }
                if (RawJsonUtils.valueAt(exclude, "pastEvent").asBoolean() == true) {
                    query.addWhere("NOT (type=? AND eventEnd IS NOT NULL AND datetime(eventEnd) < datetime(?))",
                            listOf("event", formatRelevanceAfter(parent.config))
                    )
                }
            }

        } catch (e: Throwable) {
            // The conditions added before the failure stay on the query, and the query is still
            // ordered and returned.
            Log.e("ChannelContextSelector", "Error processing selector data", e)
        }

        // first() depends on this ordering to pick its single row.
        query.orderBy("sort", true)
        return query
    }
}
