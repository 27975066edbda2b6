package app.data.dao;

import app.article.model.MessageWithSender;

public class MessageDataSourceFactory extends w.u.g.a<Integer, MessageWithSender> {
    public final MessageDaoImpl database;
    public final w.w.s query;

    public MessageDataSourceFactory(MessageDaoImpl database, w.w.s query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public w.u.g a() {
        return new MessageDataSource(this, database.database, query, true, "Profile", "message");
    }
}
