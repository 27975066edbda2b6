/*
 * Observer for the toolbar stream's author-name source. Each change, whatever its value,
 * re-renders the page HTML from current state and pushes the result into the toolbar's stream.
 */
package app.article;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.observe.LiveDataUpdates;

public final class ContentObserver<T> implements Observer<String> {
    public final ArticleToolbar.StreamSupplier owner;

    public ContentObserver(MediatorLiveData liveData, ArticleToolbar.StreamSupplier streamSupplier) {
        this.owner = streamSupplier;
    }

    @Override
    public final void onChanged(String str) {
        LiveDataUpdates.setOrPost(this.owner.outer.getStream(), this.owner.outer.settings.renderHtml());
    }
}
