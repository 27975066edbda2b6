/*
 * Base for special channels: the constructor takes the storage key from the given type and marks
 * the channel enabled, and subclasses supply the JSON.
 */
package app.article.model;

import com.renmetix.androidcore.engine.conf.json.ChannelJson;

public abstract class ChannelDescriptor {

    public abstract ChannelJson getChannelJson();

    public ChannelDescriptor(SpecialChannelType type) {
        this.key = type.getStorageKey();
        this.enabled = true;
    }

    public final String key;
    public final boolean enabled;
}
