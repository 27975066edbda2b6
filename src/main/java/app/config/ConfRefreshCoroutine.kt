package app.config

import app.article.entity.contentType
import androidx.room.withTransaction
import app.article.entity.Channel
import app.article.entity.ProfileCollection
import app.article.entity.Source
import app.channel.collection.ChannelChannel
import app.channel.collection.ChannelSource
import app.pagetype.PageType
import app.config2.RemoteConfigClient as AppConfigStore
import app.json.JsonValue
import app.json.RawJsonUtils
import app.json.valueAt
import com.renmetix.androidcore.engine.conf.json.ChannelChannelJson
import com.renmetix.androidcore.engine.conf.json.ChannelJson
import com.renmetix.androidcore.engine.conf.json.SourceJson
import com.renmetix.androidcore.engine.database.CoreDatabase
import kotlinx.coroutines.coroutineScope

class ConfRefreshCoroutine(
    private val conf: ConfigRepository,
    private val database: CoreDatabase,
    private val appConfigStore: AppConfigStore
) {
    suspend fun refresh() {
        coroutineScope {
            // When the fetched config cannot be parsed, the coroutine scope ends here and nothing
            // in the database is read or changed.
            val rawJson = RawJsonUtils.parse(conf.fetchConfig()) ?: return@coroutineScope
            // Relations with no parent are dropped, so a child named only in such a relation still
            // counts as a root channel below; the parent id is converted to Long to match the
            // stored relation.
            val channelChildren = rawJson.valueAt("channelRelations")
                .asList<ChannelChannelJson>(ChannelChannelJson::class.java)
                .mapNotNull { rel ->
                    rel.parent?.let { parentId ->
                        ChannelChannel(
                            parentId = parentId.toLong(),
                            childId = rel.child
                        )
                    }
                }

            val dao = database.channelDao()
            // These snapshots are read before the transaction, and every later insert, update and
            // delete decision is made against them.
            val existingChannels = dao.getAll()
            val existingSources = database.sourceDao().getAll()

            val jsonChannels = rawJson.valueAt("channels")
                .asList<ChannelJson>(ChannelJson::class.java)
                .map { json ->
                    // Keep the variation language chosen for an already stored channel
                    val placeholder = existingChannels.find { it.id == json.id }
                    // Only the variation language is carried over from the stored channel; all
                    // other fields come from the fetched JSON.
                    val effectiveJson = if (placeholder?.variationLanguage != null) {
                        ChannelJson(
                            id = json.id,
                            sort = json.sort,
                            name = json.name,
                            label = json.label,
                            channeltype = json.channeltype,
                            channelinfo = json.channelinfo,
                            sources = json.sources,
                            variationLanguage = placeholder.variationLanguage
                        )
                    } else {
                        json
                    }

                    // A channel that is nobody's child is a root channel
                    val isRoot = channelChildren.none { it.childId == json.id }
                    // For example, if the relations are 1→4 and 1→7, then channels 4 and 7 are
                    // built with isRoot false and channel 1 with isRoot true.
                    val channel = Channel.fromJson(effectiveJson, isRoot, null)

                    // Sources are read from the raw JSON, not from effectiveJson, and the
                    // translations are looked up again for every source.
                    val sources = JsonValue(json.sources)
                        .asList<SourceJson>(SourceJson::class.java)
                        .map { srcJson ->
                            Source.fromJson(srcJson, appConfigStore.getConfig()?.getTranslations())
                        }

                    channel to sources
                }

            // distinctBy keeps the first occurrence, so a source listed under two channels is
            // taken from the first channel that lists it.
            val allSources = jsonChannels.flatMap { it.second }
                .distinctBy { it.id }

            val newChannels = jsonChannels.map { it.first }

            // Channels are matched by id alone here, so a channel whose type changed is kept and
            // is not deleted.
            val toDeleteChannels = existingChannels.filter { old ->
                newChannels.none { it.id == old.id }
            }

            val removedChannelSources = toDeleteChannels.flatMap {
                database.sourceDao().getChannelSources(it.id, it.category)
            }

            // Channels that stay with the same id and type may have lost some of their sources
            val keptChannels = jsonChannels.filter { (channel, _) ->
                existingChannels.any { channel.id == it.id && channel.type == it.type } &&
                    toDeleteChannels.none { channel.id == it.id && channel.type == it.type }
            }
            // For example, if channel 5 is stored with sources 1, 2 and 3 and the new JSON lists 1
            // and 3, only the link to source 2 is picked here.
            val staleChannelSources = keptChannels.flatMap { (channel, sources) ->
                database.sourceDao().getChannelSources(channel.id, channel.category)
                    .filter { channelSource -> sources.none { it.id == channelSource.sourceId } }
            }
            // The union builds a set, so a link found by both lookups is deleted once.
            val toDeleteChannelSources = (removedChannelSources union staleChannelSources).toList()

            // A source is deleted only when no fetched channel lists its id.
            val toDeleteSources = existingSources.filter { old ->
                allSources.none { it.id == old.id }
            }

            val channelChannelDao = database.channelChannelDao()
            val allDbRelations = channelChannelDao.getAll()
            // Stored relations equal to a fetched relation are removed from this list, so only
            // relations missing from the new config are deleted.
            val toDeleteRelations = allDbRelations - channelChildren

            // All writes run in one transaction, so a failure part way through leaves the earlier
            // channel, source and relation data in place.
            database.withTransaction {
                // Commit channels and their sources
                for ((channel, sources) in jsonChannels) {
                    val existingChannel = existingChannels.find { it.id == channel.id }
                    val existingChannelSources = existingChannel?.let {
                        // These are looked up inside the transaction and before this channel's new
                        // links are inserted.
                        database.sourceDao().getSourcesForChannel(it.id, it.category)
                    }
                    // A stored channel with an unchanged checksum is not written again.
                    if (existingChannel == null) {
                        database.channelDao().insert(channel)
                    } else if (existingChannel.checksum != channel.checksum) {
                        database.channelDao().update(channel)
                        // A changed people finder channel invalidates its stored collection data
                        if (channel.contentType == PageType.PEOPLE_FINDER) {
                            val profileCollection =
                                database.profileCollectionDao().get(channel.id, channel.category)
                            if (profileCollection != null) {
                                // Only the stored hash is cleared; the collection row itself is
                                // kept.
                                database.profileCollectionDao().update(profileCollection.copy(profilesHash = null))
                            }
                        }
                    }
                    for (source in sources) {
                        val channelSource = ChannelSource(channel.id, source.id, source.sort, channel.category)
                        // A link is skipped only when the stored source matches both id and sort,
                        // so a changed sort leads to a new insert.
                        if (existingChannelSources != null &&
                            existingChannelSources.any { it.id == channelSource.sourceId && it.sort == channelSource.sort }
                        ) {
                            continue
                        }
                        database.channelSourceDao().insert(channelSource)
                    }
                }

                // The fetched sources are split by id against the snapshot: known ids are updated
                // and new ids are inserted.
                database.sourceDao().update(allSources.filter { src -> existingSources.any { it.id == src.id } })
                database.sourceDao().insert(allSources.filter { src -> existingSources.none { it.id == src.id } })
                // Only relations not already stored are inserted, compared by ChannelChannel
                // equality.
                database.channelChannelDao().insert(channelChildren.filter { !allDbRelations.contains(it) })
                // The links are removed first, then the orphaned sources, then the relations that
                // are no longer present.
                database.channelSourceDao().delete(toDeleteChannelSources)
                database.sourceDao().delete(toDeleteSources)
                database.channelChannelDao().delete(toDeleteRelations)

                // Cleanup PEOPLE_FINDER collections of removed channels
                val toDeleteProfileCollections = mutableListOf<ProfileCollection>()
                // Each collection is looked up by the removed channel's id and category, so this
                // runs before the channels are deleted.
                for (ch in toDeleteChannels) {
                    if (ch.contentType == PageType.PEOPLE_FINDER) {
                        val profileCollection = database.profileCollectionDao().get(ch.id, ch.category)
                        if (profileCollection != null) {
                            toDeleteProfileCollections.add(profileCollection)
                        }
                    }
                }
                if (toDeleteProfileCollections.isNotEmpty()) {
                    database.profileCollectionDao().delete(toDeleteProfileCollections)
                }

                // The channels are deleted last, and deletion uses the stored objects from the
                // snapshot.
                database.channelDao().delete(toDeleteChannels)
            }
        }
    }
}
