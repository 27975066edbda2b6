/*
 * Creates a new MessageDataSource on each create call. All of them share this factory's DAO, its
 * database and the one query, and pass true with the table names Profile and message.
 */
package app.data.dao;

import app.article.model.MessageWithSender;

public class MessageDataSourceFactory extends androidx.paging.DataSource.Factory<Integer, MessageWithSender> {
    /**
     * DAO that supplies the database handle and loadProfiles to each created source.
     */
    public final MessageDaoImpl database;
    public final androidx.room.RoomSQLiteQuery query;

    public MessageDataSourceFactory(MessageDaoImpl database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public androidx.paging.DataSource create() {
        return new MessageDataSource(this, database.database, query, true, "Profile", "message");
    }
}
