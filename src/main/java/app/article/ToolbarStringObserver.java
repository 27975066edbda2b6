/*
 * Observer for the title and stored-article sources of the toolbar stream. On any change it
 * discards the value, renders the page HTML again and pushes it into that same stream.
 */
package app.article;

import androidx.lifecycle.Observer;

import app.observe.LiveDataUpdates;

public final class ToolbarStringObserver<T> implements Observer<String> {
    public final ArticleToolbar.StreamSupplier owner;

    public ToolbarStringObserver(ArticleToolbar.StreamSupplier streamSupplier) {
        this.owner = streamSupplier;
    }

    @Override
    public final void onChanged(String str) {
        LiveDataUpdates.setOrPost(this.owner.outer.getStream(), this.owner.outer.settings.renderHtml());
    }
}
