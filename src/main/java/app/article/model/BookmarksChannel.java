/*
 * Fixed channel descriptor for bookmarks, built from the BOOKMARKS special type, whose storage key
 * also goes into the channel JSON it reports.
 */
package app.article.model;

import com.renmetix.androidcore.engine.conf.json.ChannelJson;

public final class BookmarksChannel extends ChannelDescriptor {
    public BookmarksChannel() {
        super(SpecialChannelType.BOOKMARKS);
    }

    @Override
    public ChannelJson getChannelJson() {
        return new ChannelJson(1L, 0, "bookmarks", "Bookmarks", key, null, null, null);
    }
}
