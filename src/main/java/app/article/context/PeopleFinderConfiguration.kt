/*
 * Picks, from a feature-settings map, which profile collection a detail context should use.
 * getProfilesCollection switches to an IO-based coroutine context and branches on the cell style.
 * In CLASSIC mode it looks up or creates a collection tied to the context's channel, and otherwise
 * falls back to the last stored collection. MODERN mode takes the latest collection. Creation runs
 * inside a Room transaction so the new collection row and its channel link are written together.
 */
package app.article.context

import app.article.entity.Channel
import app.article.entity.ProfileCollection
import app.article.entity.ProfileType
import app.channel.collection.ChannelProfileCollection
import app.article.detail.ChannelContext
import app.article.detail.Context2
import app.article.detail.ProfileCollectionContext
import app.observe.CoroutineScopes
import app.profiles.list.CellStyle
import com.renmetix.androidcore.engine.database.CoreDatabase
import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PeopleFinderConfiguration(map: Map<String, Any>) : FeatureSettings(map) {

    override fun isEnabledByDefault(): Boolean {
        return false
    }

    /**
     * An absent, non-string or unmatched "mode" setting yields CLASSIC; the lookup compares each
     * CellStyle's value with the setting and runs again on every read.
     */
    val mode: CellStyle
        get() = (settings["mode"] as? String).let { modeName ->
            CellStyle.values().firstOrNull {
                it.value == modeName
            } ?: CellStyle.CLASSIC
        }

    suspend fun getOrCreateChannelProfileCollection(
        database: CoreDatabase,
        channel: Channel
    ): ProfileCollection? {
        val dao = database.profileCollectionDao()

        // The collection is found by channel id and category; only on a miss does the transaction
        // insert a new collection, link it to the channel and read it back by the returned id, and
        // that read may still give null.
        return dao.getByIdAndType(channel.id, channel.category) ?: database.withTransaction {
            val profileCollection = ProfileCollection(type = ProfileType.CHANNEL_BASED)
            val profileCollectionId = dao.insertReturningId(profileCollection)
            database.channelProfileCollectionDao().insert(
                ChannelProfileCollection(
                    channel.id, channel.category, profileCollectionId
                )
            )
            dao.getById(profileCollectionId)
        }
    }

    suspend fun getProfilesCollection(context: Context2): ProfileCollectionContext =
        withContext(CoroutineScopes.contextFor(Dispatchers.IO)) {
            when (mode) {
                CellStyle.CLASSIC -> {
                    if (context is ChannelContext) {
                        val profileCollection = getOrCreateChannelProfileCollection(
                            context.database,
                            context.channel
                        )
                        // A null result, or a context that is not a ChannelContext, drops through
                        // to the last-collection fallback below.
                        if (profileCollection != null) {
                            return@withContext ProfileCollectionContext(profileCollection, context)
                        }
                    }
                    // Falls back to the last collection when no channel collection is available
                    val lastProfileCollection = context.database.profileCollectionDao().getLastCollection()
                    ProfileCollectionContext(lastProfileCollection, context)
                }
                CellStyle.MODERN -> {
                    val latestProfileCollection = context.database.profileCollectionDao().getLatest()
                    ProfileCollectionContext(latestProfileCollection, context)
                }
            }
        }

}
