package app.article.detail

/** A channel with child channels is shown as an index, otherwise as a magazine. */
class ComponentTypeLookup(private val outer: ChannelContext) {
    /**
     * Children are counted by both the channel's id and its category.
     */
    suspend fun componentType(): PageKind {
        val count = outer.database.channelChannelDao().countChildren(outer.channel.id, outer.channel.category)
        return if (count > 0) PageKind.INDEX else PageKind.MAGAZINE
    }
}
