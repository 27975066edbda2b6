package app.article.video;

import java.util.Map;

/** Media for which you can determine the explicit dimensions of. */
public abstract class SizedEmbed extends MediaItem implements Dimensions {
    /**
     * Abstract, so each subclass must implement width() and height() from Dimensions.
     */
    public SizedEmbed(Map<String, ?> data, MediaType type) {
        super(data, type);
    }
}
