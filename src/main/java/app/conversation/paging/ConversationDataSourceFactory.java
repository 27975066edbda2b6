/*
 * DataSource factory that wraps each source from another factory in a
 * ConversationPositionalDataSource. Every fresh source it creates, for example after an
 * invalidation, therefore gets the same initial-load adjustment.
 */
package app.conversation.paging;

import a0.v.c.Intrinsics;

import app.article.model.MessageWithSender;

import androidx.paging.PositionalDataSource;

public final class ConversationDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, MessageWithSender> {
    public final androidx.paging.DataSource.Factory originalFactory;

    public ConversationDataSourceFactory(androidx.paging.DataSource.Factory originalFactory) {
        this.originalFactory = originalFactory;
    }

    @Override
    public androidx.paging.DataSource<Integer, MessageWithSender> create() {
        androidx.paging.DataSource create = this.originalFactory.create();
        Intrinsics.b(create, "originalFactory.create()");
        // The cast requires the wrapped factory to produce PositionalDataSource instances; any
        // other type fails here with ClassCastException.
        return new ConversationPositionalDataSource((PositionalDataSource) create);
    }
}
