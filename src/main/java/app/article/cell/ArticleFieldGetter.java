/*
 * Computes one text value for an ArticleCell, chosen by a fixed field number. This lets
 * ArticleCell wrap each getter in a lazy value, so the text is built only when first read.
 */
package app.article.cell;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.article.video.MediaItem;
import app.client.Checksums;

/** Lazily computes one of the text fields of an {@link ArticleCell}, selected by {@code fieldId}. */
public final class ArticleFieldGetter extends Lambda<String> implements Function0<String> {
    public final int fieldId;
    /**
     * Held as Object and cast to ArticleCell in every branch, so it must be one or invoke throws
     * ClassCastException.
     */
    public final Object cell;

    public ArticleFieldGetter(int fieldId, Object cell) {
        super(0);
        this.fieldId = fieldId;
        this.cell = cell;
    }

    @Override
    public final String invoke() {
        switch (this.fieldId) {
            case 0:
                String authorName = ((ArticleCell) this.cell).getArticle().getAuthorName();
                if (authorName != null) {
                    return a0.z.j.P(authorName).toString();
                }
                return null;
            case 1:
                // A creation date already in the past goes through Checksums.formatDate. A date
                // equal to or after the current time is formatted by the cell's style state
                // instead.
                if (((ArticleCell) this.cell).getArticle().getCdate().getTime() < System.currentTimeMillis()) {
                    return Checksums.formatDate(((ArticleCell) this.cell).getArticle().getCdate());
                }
                return ((ArticleCell) this.cell).getState().formatDate(((ArticleCell) this.cell).getArticle().getCdate());
            case 2:
                MediaItem mediaItem = ((ArticleCell) this.cell).getMediaItem();
                if (mediaItem != null) {
                    return mediaItem.getUrl();
                }
                return null;
            case 3:
                // The magazine name is the source's title, localized for the context's language.
                return ((ArticleCell) this.cell).articleContext.getSource().localizedTitle(((ArticleCell) this.cell).articleContext.getLanguage());
            case 4:
                // Null when the article has no title.
                String title = ((ArticleCell) this.cell).getArticle().getTitle();
                if (title != null) {
                    return a0.z.j.P(title).toString();
                }
                return null;
            default:
                throw null;
        }
    }
}
