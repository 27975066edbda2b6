/*
 * PositionalDataSource that forwards callback registration, invalidation and range loads unchanged
 * to a wrapped source, and changes only the initial load. Callbacks are registered on the delegate
 * itself, so invalidating through either object notifies the same listeners.
 */
package app.conversation.paging;

import a0.v.c.Intrinsics;

import app.article.model.MessageWithSender;

import androidx.paging.PositionalDataSource;

public final class ConversationPositionalDataSource extends PositionalDataSource<MessageWithSender> {
    public final PositionalDataSource<MessageWithSender> delegate;

    public ConversationPositionalDataSource(PositionalDataSource<MessageWithSender> delegate) {
        this.delegate = delegate;
    }

    @Override
    public void addInvalidatedCallback(androidx.paging.DataSource.InvalidatedCallback onInvalidatedCallback) {
        // A null callback never reaches the delegate: its name goes to Intrinsics.g and throw null
        // follows.
        if (onInvalidatedCallback != null) {
            this.delegate.addInvalidatedCallback(onInvalidatedCallback);
        } else {
            Intrinsics.g("onInvalidatedCallback");
            throw null;
        }
    }

    @Override
    public void invalidate() {
        this.delegate.invalidate();
    }

    @Override
    public void removeInvalidatedCallback(androidx.paging.DataSource.InvalidatedCallback onInvalidatedCallback) {
        // Removal goes to the delegate, which is where add registered the callback.
        if (onInvalidatedCallback != null) {
            this.delegate.removeInvalidatedCallback(onInvalidatedCallback);
        } else {
            Intrinsics.g("onInvalidatedCallback");
            throw null;
        }
    }

    // Always loads from position 0 up to the end of the requested range.
    @Override
    public void loadInitial(PositionalDataSource.LoadInitialParams params, PositionalDataSource.LoadInitialCallback<MessageWithSender> callback) {
        if (params != null) {
            // Example: requestedStartPosition 40 and requestedLoadSize 20 give end 60. The
            // delegate then loads 60 items from position 0 with page size 60, instead of 20 items
            // from position 40.
            int end = params.requestedStartPosition + params.requestedLoadSize;
            // Placeholder setting is passed through unchanged.
            this.delegate.loadInitial(new PositionalDataSource.LoadInitialParams(0, end, end, params.placeholdersEnabled), callback);
        } else {
            Intrinsics.g("params");
            throw null;
        }
    }

    @Override
    public void loadRange(PositionalDataSource.LoadRangeParams params, PositionalDataSource.LoadRangeCallback<MessageWithSender> callback) {
        if (params != null) {
            // Range loads are not shifted: the initial load started at 0, so positions already
            // line up with the delegate's.
            this.delegate.loadRange(params, callback);
        } else {
            Intrinsics.g("params");
            throw null;
        }
    }
}
