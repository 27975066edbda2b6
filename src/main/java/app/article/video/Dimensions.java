package app.article.video;

/** Basic size dimensions */
public interface Dimensions {
    /**
     * Implemented by SizedEmbed, whose concrete subclasses must supply both values.
     */
    int width();
    int height();
}
