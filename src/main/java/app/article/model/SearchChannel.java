/*
 * Fixed channel descriptor for search, keyed by the SEARCH special type's storage key, which is
 * also placed in the channel JSON it reports.
 */
package app.article.model;

import com.renmetix.androidcore.engine.conf.json.ChannelJson;

public final class SearchChannel extends ChannelDescriptor {
    public SearchChannel() {
        super(SpecialChannelType.SEARCH);
    }

    @Override
    public ChannelJson getChannelJson() {
        return new ChannelJson(1L, 0, "Search", "Search", this.key, null, null, null);
    }
}
