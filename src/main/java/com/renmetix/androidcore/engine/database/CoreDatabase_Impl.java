/*
 * Backs a Room database of fourteen tables (channels and their links, sources, articles with tags
 * and comments, profiles grouped into collections, conversations with messages, and analytics
 * events) and hands out one data-access object per area. Room asks createOpenHelper for a helper
 * whose delegate builds the schema on a fresh file, checks an existing file table by table, and
 * switches on foreign keys each time the file is opened. The DAO getters build their objects
 * lazily and share the volatile fields below, guarded by a lock on this database. clearAllTables
 * empties every table in one transaction, and createInvalidationTracker names the same tables so
 * observed queries learn of writes.
 */
package com.renmetix.androidcore.engine.database;

import android.content.Context;

import analytics.AnalyticsEventDao;
import analytics.AnalyticsEventDaoImpl;
import app.data.dao.ArticleDao;
import app.data.dao.ArticleDaoImpl;
import app.data.dao.ChannelDao;
import app.data.dao.ChannelDao2;
import app.data.dao.ArticleQueries;
import app.data.dao.CommentDao;
import app.data.dao.TaggedDaoMarker;
import app.data.dao.ConversationDaoImpl;
import app.data.dao.ChannelDaoMarker;
import app.data.dao.MessageDaoImpl;
import app.data.dao.ProfileCollectionDao;
import app.data.dao.ProfileCollectionDaoImpl;
import app.data.dao.ProfileDao;
import app.core.data.local.db.dao.ConversationDao;
import app.data.dao.DaoMarker;
import app.data.dao.SourceDaoImpl;
import app.data.dao.TagDao;
import app.data.dao.TagDaoImpl;
import app.cache.dao.ChannelChannelDao;
import app.cache.dao.ChannelChannelDaoImpl;
import app.cache.dao.ChannelProfileCollectionDao;
import app.cache.dao.ChannelProfileCollectionDaoImpl;
import app.cache.dao.ChannelSourceDao;
import app.cache.dao.ChannelSourceDaoImpl;
import app.cache.dao.CollectionProfilesDao;
import app.cache.dao.CollectionProfilesDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

/**
 * Concrete database whose abstract parent declares the DAO getters overridden below. The table
 * names must stay in step across createAllTables, dropAllTables, onValidateSchema, clearAllTables
 * and createInvalidationTracker, because each of them lists the tables separately and a table left
 * out of one list is simply skipped by that step.
 */
public final class CoreDatabase_Impl extends CoreDatabase {
    /**
     * Cached DAO instances, one per getter, null until first use. They are volatile so that a
     * thread reading a non-null value on the unlocked fast path of a getter also sees the fully
     * constructed object; no code here resets a field once it is set.
     */
    public volatile AnalyticsEventDao _analyticsEventDao;
    public volatile ArticleDao _articleDao;
    public volatile ChannelChannelDao _channelChannelDao;
    public volatile ChannelDao _channelDao;
    public volatile ChannelProfileCollectionDao _channelProfileCollectionDao;
    public volatile ChannelSourceDao _channelSourceDao;
    public volatile CollectionProfilesDao _collectionProfilesDao;
    /**
     * Declared as ArticleQueries and filled by commentDao() with a CommentDao, so the declared
     * type and the class built carry different names; changing either must keep CommentDao
     * assignable to ArticleQueries.
     */
    public volatile ArticleQueries _commentDao;
    /**
     * Filled by conversationDao() with a ConversationDaoImpl and held under the TaggedDaoMarker
     * type that the getter returns.
     */
    public volatile TaggedDaoMarker _conversationDao;
    /**
     * Filled by messageDao() with a MessageDaoImpl and exposed as ChannelDaoMarker.
     */
    public volatile ChannelDaoMarker _messageDao;
    public volatile ProfileCollectionDao _profileCollectionDao;
    public volatile ProfileDao _profileDao;
    /**
     * Filled by sourceDao() with a SourceDaoImpl and exposed as DaoMarker.
     */
    public volatile DaoMarker _sourceDao;
    public volatile TagDao _tagDao;

    // Builds the open helper that creates, migrates and validates the schema.
    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
        // The delegate carries schema version 7, which RoomOpenHelper compares with the file's
        // version to decide between creating, migrating or just opening. The first string after
        // the delegate is the identity hash checked against room_master_table and must equal the
        // value createAllTables writes there, so a schema change has to update the version, both
        // places holding that hash and the validation below together.
        androidx.room.RoomOpenHelper openHelperCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(7) {
            // Creates all tables and indices.
            @Override
            public void createAllTables(androidx.sqlite.db.SupportSQLiteDatabase database) {
                ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("CREATE TABLE IF NOT EXISTS `Channel` (`id` INTEGER NOT NULL, `category` TEXT NOT NULL, `type` TEXT, `info` TEXT, `title` TEXT, `root` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `checksum` TEXT, `eventStart` TEXT, `eventEnd` TEXT, `variationLanguage` TEXT, PRIMARY KEY(`id`, `category`))");
                // Each referenced table is created ahead of the tables that point to it: Channel
                // and Source before their joins and Article, Article before Tag and Comment,
                // Profile and ProfileCollection before their joins and Conversation, and
                // Conversation before Message. IF NOT EXISTS turns each statement into a no-op
                // when the table or index is already there.
                androidx.sqlite.db.SupportSQLiteDatabase frameworkDatabase = (androidx.sqlite.db.SupportSQLiteDatabase) database;
                // The primary key is only (parentId, childId), so the category columns do not
                // separate rows: linking parent 5 in category a to child 7 in category b, then
                // parent 5 in category c to child 7 in category d, is a key conflict. Both foreign
                // keys are NO ACTION and deferred, so deleting a Channel that still has links
                // fails at commit instead of removing the links.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ChannelChannel` (`parentId` INTEGER NOT NULL, `parentChannelCategory` TEXT NOT NULL, `childId` INTEGER NOT NULL, `childChannelCategory` TEXT NOT NULL, PRIMARY KEY(`parentId`, `childId`), FOREIGN KEY(`parentId`, `parentChannelCategory`) REFERENCES `Channel`(`id`, `category`) ON UPDATE NO ACTION ON DELETE NO ACTION DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`childId`, `childChannelCategory`) REFERENCES `Channel`(`id`, `category`) ON UPDATE NO ACTION ON DELETE NO ACTION DEFERRABLE INITIALLY DEFERRED)");
                frameworkDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ChannelChannel_childId_childChannelCategory` ON `ChannelChannel` (`childId`, `childChannelCategory`)");
                frameworkDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ChannelChannel_parentId_parentChannelCategory` ON `ChannelChannel` (`parentId`, `parentChannelCategory`)");
                // Source rows are keyed by id alone; rawType is the only column besides id that
                // may not be null.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Source` (`id` INTEGER NOT NULL, `title` TEXT, `kind` TEXT, `rawType` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // Both foreign keys cascade on delete, so removing a Source or a Channel removes
                // its ChannelSource rows. They are deferred, so a transaction may insert a link
                // before the Source or Channel it names, as long as both exist at commit.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ChannelSource` (`channelId` INTEGER NOT NULL, `sourceId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `channelCategory` TEXT NOT NULL, PRIMARY KEY(`channelId`, `sourceId`, `channelCategory`), FOREIGN KEY(`sourceId`) REFERENCES `Source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`channelId`, `channelCategory`) REFERENCES `Channel`(`id`, `category`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                frameworkDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ChannelSource_sourceId` ON `ChannelSource` (`sourceId`)");
                frameworkDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ChannelSource_channelId_channelCategory` ON `ChannelSource` (`channelId`, `channelCategory`)");
                // Unlike most tables here, Article's foreign keys are not deferrable, so with
                // foreign keys on an Article insert fails at once unless its Source and its
                // (channelId, channelCategory) Channel already exist. Deleting either parent
                // cascades to the Article, which in turn cascades to its Tag and Comment rows.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Article` (`id` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `channelCategory` TEXT NOT NULL, `cdate` TEXT NOT NULL, `mdate` TEXT NOT NULL, `link` TEXT, `title` TEXT, `intro` TEXT, `content` TEXT, `descr` TEXT, `authorId` TEXT, `authorName` TEXT, `media` TEXT, `meta` TEXT, `numberOfLikes` INTEGER, `numberOfComments` INTEGER, `liked` INTEGER NOT NULL, `sort` INTEGER, `coverMedia` INTEGER NOT NULL, `sourceId` INTEGER NOT NULL, PRIMARY KEY(`id`, `channelId`, `channelCategory`), FOREIGN KEY(`sourceId`) REFERENCES `Source`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`channelId`, `channelCategory`) REFERENCES `Channel`(`id`, `category`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Article_sourceId` ON `Article` (`sourceId`)");
                frameworkDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Article_channelId_channelCategory` ON `Article` (`channelId`, `channelCategory`)");
                // COLLATE NOCASE makes the tag part of the key compare without regard to case, so
                // inserting News and then news for the same article, channel and category is a
                // duplicate key. The composite index covers the article columns that the foreign
                // key looks up when an Article is deleted.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`tag` TEXT NOT NULL COLLATE NOCASE, `articleId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `channelCategory` TEXT NOT NULL, PRIMARY KEY(`tag`, `articleId`, `channelId`, `channelCategory`), FOREIGN KEY(`articleId`, `channelId`, `channelCategory`) REFERENCES `Article`(`id`, `channelId`, `channelCategory`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                frameworkDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Tag_articleId_channelId_channelCategory` ON `Tag` (`articleId`, `channelId`, `channelCategory`)");
                // AUTOINCREMENT gives each event an id larger than any the table has held, so ids
                // are not reused after rows are deleted; this table has no links to any other.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AnalyticsEventData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `jsonValue` TEXT NOT NULL)");
                // The key leads with the comment id and then the three article columns, so the
                // same comment id may repeat under different articles. parent_id is nullable and
                // has no foreign key, so nothing in the schema checks that it names an existing
                // comment.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Comment` (`articleId` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `channelCategory` TEXT NOT NULL, `id` INTEGER NOT NULL, `parent_id` INTEGER, `cdate` TEXT NOT NULL, `text` TEXT, `uid` TEXT, `author` TEXT NOT NULL, `deleted` INTEGER NOT NULL, `checksum` TEXT NOT NULL, PRIMARY KEY(`id`, `articleId`, `channelId`, `channelCategory`), FOREIGN KEY(`articleId`, `channelId`, `channelCategory`) REFERENCES `Article`(`id`, `channelId`, `channelCategory`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                frameworkDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Comment_articleId_channelId_channelCategory` ON `Comment` (`articleId`, `channelId`, `channelCategory`)");
                // Profile is keyed by the text uid and every other column may be null.
                // CollectionProfiles points here with NO ACTION, so a Profile still listed in a
                // collection can only be deleted if those membership rows are also gone before
                // commit.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Profile` (`uid` TEXT NOT NULL, `fullName` TEXT, `firstName` TEXT, `middleName` TEXT, `lastName` TEXT, `prefix` TEXT, `jobTitle` TEXT, `company` TEXT, `department` TEXT, `picture` TEXT, `phone` TEXT, `email` TEXT, `sort` INTEGER, `sortInitial` INTEGER, `content` TEXT, `lastUpdated` INTEGER, PRIMARY KEY(`uid`))");
                // ProfileCollection ids are assigned by AUTOINCREMENT; type is the only other
                // required column.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ProfileCollection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `lastUpdated` INTEGER, `profilesHash` TEXT)");
                // Deleting a ProfileCollection cascades to its membership rows, while deleting a
                // member Profile is refused at commit. Only profileId gets its own index;
                // collectionId has none, as it is the leading column of the primary key.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `CollectionProfiles` (`collectionId` INTEGER NOT NULL, `profileId` TEXT NOT NULL, PRIMARY KEY(`collectionId`, `profileId`), FOREIGN KEY(`collectionId`) REFERENCES `ProfileCollection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`profileId`) REFERENCES `Profile`(`uid`) ON UPDATE NO ACTION ON DELETE NO ACTION DEFERRABLE INITIALLY DEFERRED)");
                frameworkDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_CollectionProfiles_profileId` ON `CollectionProfiles` (`profileId`)");
                // Links a Channel to a ProfileCollection; deleting either side removes the link.
                // Both foreign keys are deferred, and each side has its own index.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `ChannelProfileCollection` (`channelId` INTEGER NOT NULL, `channelCategory` TEXT NOT NULL, `profileCollectionId` INTEGER NOT NULL, PRIMARY KEY(`channelId`, `channelCategory`, `profileCollectionId`), FOREIGN KEY(`channelId`, `channelCategory`) REFERENCES `Channel`(`id`, `category`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, FOREIGN KEY(`profileCollectionId`) REFERENCES `ProfileCollection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
                frameworkDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ChannelProfileCollection_channelId_channelCategory` ON `ChannelProfileCollection` (`channelId`, `channelCategory`)");
                frameworkDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_ChannelProfileCollection_profileCollectionId` ON `ChannelProfileCollection` (`profileCollectionId`)");
                // Conversation ids are text. Its foreign key to ProfileCollection is immediate and
                // cascades, so a Conversation can only be inserted after its collection exists,
                // and deleting that collection removes the Conversation together with its
                // Messages.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Conversation` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `cdate` TEXT, `mdate` TEXT, `latestMessageDate` TEXT, `lastSeenMsgDate` TEXT, `numberOfNewMessages` INTEGER NOT NULL, `properties` TEXT, `profileCollectionId` INTEGER NOT NULL, `isRemovedByUser` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`profileCollectionId`) REFERENCES `ProfileCollection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Conversation_profileCollectionId` ON `Conversation` (`profileCollectionId`)");
                // Message rows are keyed by (id, conversationId), so the same message id may occur
                // in two conversations. The immediate cascading foreign key means a Message needs
                // its Conversation to exist first.
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Message` (`id` TEXT NOT NULL, `conversationId` TEXT NOT NULL, `fromId` TEXT, `type` TEXT NOT NULL, `cdate` TEXT, `message` TEXT, `meta` TEXT, `attachments` TEXT, `status` INTEGER NOT NULL, `workUUID` TEXT, PRIMARY KEY(`id`, `conversationId`), FOREIGN KEY(`conversationId`) REFERENCES `Conversation`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                frameworkDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Message_conversationId` ON `Message` (`conversationId`)");
                frameworkDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps room_master_table at a single row keyed 42; the hash
                // written here must match the first hash given to RoomOpenHelper after the
                // delegate, or a later open of the file is rejected.
                frameworkDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bec7e96b176e6fe0247250b1e14a6ba0')");
            }

            // Drops all tables.
            @Override
            public void dropAllTables(androidx.sqlite.db.SupportSQLiteDatabase database) {
                ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DROP TABLE IF EXISTS `Channel`");
                // Drops every table, used when Room rebuilds the file instead of migrating it; IF
                // EXISTS lets this run on a file where some tables were never created.
                androidx.sqlite.db.SupportSQLiteDatabase frameworkDatabase = (androidx.sqlite.db.SupportSQLiteDatabase) database;
                frameworkDatabase.execSQL("DROP TABLE IF EXISTS `ChannelChannel`");
                frameworkDatabase.execSQL("DROP TABLE IF EXISTS `Source`");
                frameworkDatabase.execSQL("DROP TABLE IF EXISTS `ChannelSource`");
                frameworkDatabase.execSQL("DROP TABLE IF EXISTS `Article`");
                frameworkDatabase.execSQL("DROP TABLE IF EXISTS `Tag`");
                frameworkDatabase.execSQL("DROP TABLE IF EXISTS `AnalyticsEventData`");
                frameworkDatabase.execSQL("DROP TABLE IF EXISTS `Comment`");
                frameworkDatabase.execSQL("DROP TABLE IF EXISTS `Profile`");
                frameworkDatabase.execSQL("DROP TABLE IF EXISTS `ProfileCollection`");
                frameworkDatabase.execSQL("DROP TABLE IF EXISTS `CollectionProfiles`");
                frameworkDatabase.execSQL("DROP TABLE IF EXISTS `ChannelProfileCollection`");
                frameworkDatabase.execSQL("DROP TABLE IF EXISTS `Conversation`");
                frameworkDatabase.execSQL("DROP TABLE IF EXISTS `Message`");
                List<RoomDatabase.Callback> callbacks = CoreDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        // The callback hook is empty; only its null check is left.
                        if (callbacks.get(index) == null) {
                            throw null;
                        }
                    }
                }
            }

            // Called after the tables were created.
            @Override
            public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase database) {
                List<RoomDatabase.Callback> callbacks = CoreDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        // The callback hook is empty; only its null check is left.
                        if (callbacks.get(index) == null) {
                            throw null;
                        }
                    }
                }
            }

            // Called when the database is opened.
            @Override
            public void onOpen(androidx.sqlite.db.SupportSQLiteDatabase database) {
                CoreDatabase_Impl.this.mDatabase = database;
                ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("PRAGMA foreign_keys = ON");
                // Sets up the invalidation tracker on this handle, after foreign keys are on, so
                // writes to the tables named in createInvalidationTracker can be reported to
                // observers.
                CoreDatabase_Impl.this.internalInitInvalidationTracker(database);
                // Unlike the loops in dropAllTables and onCreate, this loop hands the opened
                // database to each registered callback's onOpen, in list order.
                List<RoomDatabase.Callback> callbacks = CoreDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int index = 0; index < size; index++) {
                        callbacks.get(index).onOpen(database);
                    }
                }
            }

            // Called after a migration.
            @Override
            public void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
            }

            // Called before a migration.
            @Override
            public void onPreMigrate(androidx.sqlite.db.SupportSQLiteDatabase database) {
                // Runs before any migration step and removes the triggers Room uses to keep FTS
                // tables in sync; onPostMigrate does nothing afterwards.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(database);
            }

            // Checks every table against the expected schema.
            @Override
            public androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(androidx.sqlite.db.SupportSQLiteDatabase database) {
                // Each table check builds the expected TableInfo by hand and compares it with what
                // TableInfo.read finds in the file. Column arguments are name, declared type,
                // not-null flag, position in the primary key counted from 1 with 0 for columns
                // outside it, then a null default and a trailing 1 kept the same everywhere; here
                // id is key column 1 and category key column 2, matching PRIMARY KEY(id,
                // category).
                HashMap<String, androidx.room.util.TableInfo.Column> columns = new HashMap<>(11);
                columns.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("category", new androidx.room.util.TableInfo.Column("category", "TEXT", true, 2, null, 1));
                columns.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", false, 0, null, 1));
                columns.put("info", new androidx.room.util.TableInfo.Column("info", "TEXT", false, 0, null, 1));
                columns.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0, null, 1));
                columns.put("root", new androidx.room.util.TableInfo.Column("root", "INTEGER", true, 0, null, 1));
                columns.put("sort", new androidx.room.util.TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
                columns.put("checksum", new androidx.room.util.TableInfo.Column("checksum", "TEXT", false, 0, null, 1));
                columns.put("eventStart", new androidx.room.util.TableInfo.Column("eventStart", "TEXT", false, 0, null, 1));
                columns.put("eventEnd", new androidx.room.util.TableInfo.Column("eventEnd", "TEXT", false, 0, null, 1));
                columns.put("variationLanguage", new androidx.room.util.TableInfo.Column("variationLanguage", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
                // Channel has no foreign keys or indices of its own; the links pointing at it are
                // checked with the tables that declare them.
                androidx.room.util.TableInfo expected = new androidx.room.util.TableInfo("Channel", columns, foreignKeys, new HashSet<androidx.room.util.TableInfo.Index>(0));
                androidx.room.util.TableInfo existing = androidx.room.util.TableInfo.read(database, "Channel");
                // The first table that differs ends validation with a failure naming the table,
                // its entity class and both descriptions; Room then refuses to open the file, and
                // the later tables are not checked.
                if (!expected.equals(existing)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "Channel(com.renmetix.androidcore.engine.database.entity.Channel).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                // Only parentId and childId carry key positions, 1 and 2; the two category columns
                // have 0 because the primary key of ChannelChannel leaves them out.
                HashMap<String, androidx.room.util.TableInfo.Column> columns2 = new HashMap<>(4);
                columns2.put("parentId", new androidx.room.util.TableInfo.Column("parentId", "INTEGER", true, 1, null, 1));
                columns2.put("parentChannelCategory", new androidx.room.util.TableInfo.Column("parentChannelCategory", "TEXT", true, 0, null, 1));
                columns2.put("childId", new androidx.room.util.TableInfo.Column("childId", "INTEGER", true, 2, null, 1));
                columns2.put("childChannelCategory", new androidx.room.util.TableInfo.Column("childChannelCategory", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys2 = new HashSet<>(2);
                // ForeignKey arguments are referenced table, on-delete action, on-update action,
                // local columns and referenced columns, so CASCADE placed in the third argument
                // would describe ON UPDATE CASCADE and no longer match the file. Both keys here
                // are NO ACTION, as the SQL declares.
                foreignKeys2.add(new androidx.room.util.TableInfo.ForeignKey("Channel", "NO ACTION", "NO ACTION", Arrays.asList("parentId", "parentChannelCategory"), Arrays.asList("id", "category")));
                foreignKeys2.add(new androidx.room.util.TableInfo.ForeignKey("Channel", "NO ACTION", "NO ACTION", Arrays.asList("childId", "childChannelCategory"), Arrays.asList("id", "category")));
                // Index arguments are name, unique flag and column list; names and column order
                // follow the CREATE INDEX statements, and neither index here is unique.
                HashSet<androidx.room.util.TableInfo.Index> indices = new HashSet<>(2);
                indices.add(new androidx.room.util.TableInfo.Index("index_ChannelChannel_childId_childChannelCategory", false, Arrays.asList("childId", "childChannelCategory")));
                indices.add(new androidx.room.util.TableInfo.Index("index_ChannelChannel_parentId_parentChannelCategory", false, Arrays.asList("parentId", "parentChannelCategory")));
                androidx.room.util.TableInfo expected2 = new androidx.room.util.TableInfo("ChannelChannel", columns2, foreignKeys2, indices);
                androidx.room.util.TableInfo existing2 = androidx.room.util.TableInfo.read(database, "ChannelChannel");
                if (!expected2.equals(existing2)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "ChannelChannel(com.renmetix.androidcore.engine.database.entity.join.ChannelChannel).\n Expected:\n" + expected2 + "\n Found:\n" + existing2);
                }
                // Source has no foreign keys and no indices, so both expected sets are empty; id
                // is its single key column.
                HashMap<String, androidx.room.util.TableInfo.Column> columns3 = new HashMap<>(4);
                columns3.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns3.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0, null, 1));
                columns3.put("kind", new androidx.room.util.TableInfo.Column("kind", "TEXT", false, 0, null, 1));
                columns3.put("rawType", new androidx.room.util.TableInfo.Column("rawType", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys3 = new HashSet<>(0);
                androidx.room.util.TableInfo expected3 = new androidx.room.util.TableInfo("Source", columns3, foreignKeys3, new HashSet<androidx.room.util.TableInfo.Index>(0));
                androidx.room.util.TableInfo existing3 = androidx.room.util.TableInfo.read(database, "Source");
                if (!expected3.equals(existing3)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "Source(com.renmetix.androidcore.engine.database.entity.Source).\n Expected:\n" + expected3 + "\n Found:\n" + existing3);
                }
                // Key positions follow the PRIMARY KEY order rather than the column order:
                // channelId 1, sourceId 2 and channelCategory 3, even though sort sits between
                // sourceId and channelCategory in the table.
                HashMap<String, androidx.room.util.TableInfo.Column> columns4 = new HashMap<>(4);
                columns4.put("channelId", new androidx.room.util.TableInfo.Column("channelId", "INTEGER", true, 1, null, 1));
                columns4.put("sourceId", new androidx.room.util.TableInfo.Column("sourceId", "INTEGER", true, 2, null, 1));
                columns4.put("sort", new androidx.room.util.TableInfo.Column("sort", "INTEGER", true, 0, null, 1));
                columns4.put("channelCategory", new androidx.room.util.TableInfo.Column("channelCategory", "TEXT", true, 3, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys4 = new HashSet<>(2);
                // Both foreign keys are described as ON DELETE CASCADE and ON UPDATE NO ACTION,
                // which is what the CREATE statement declares.
                foreignKeys4.add(new androidx.room.util.TableInfo.ForeignKey("Source", "CASCADE", "NO ACTION", Arrays.asList("sourceId"), Arrays.asList("id")));
                foreignKeys4.add(new androidx.room.util.TableInfo.ForeignKey("Channel", "CASCADE", "NO ACTION", Arrays.asList("channelId", "channelCategory"), Arrays.asList("id", "category")));
                HashSet<androidx.room.util.TableInfo.Index> indices2 = new HashSet<>(2);
                indices2.add(new androidx.room.util.TableInfo.Index("index_ChannelSource_sourceId", false, Arrays.asList("sourceId")));
                indices2.add(new androidx.room.util.TableInfo.Index("index_ChannelSource_channelId_channelCategory", false, Arrays.asList("channelId", "channelCategory")));
                androidx.room.util.TableInfo expected4 = new androidx.room.util.TableInfo("ChannelSource", columns4, foreignKeys4, indices2);
                androidx.room.util.TableInfo existing4 = androidx.room.util.TableInfo.read(database, "ChannelSource");
                if (!expected4.equals(existing4)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "ChannelSource(com.renmetix.androidcore.engine.database.entity.join.ChannelSource).\n Expected:\n" + expected4 + "\n Found:\n" + existing4);
                }
                // Article's twenty columns; in every check the map's initial capacity matches the
                // column count. Key positions are id 1, channelId 2 and channelCategory 3, and the
                // not-null flags mirror the SQL, so liked and coverMedia are required while
                // numberOfLikes may be null.
                HashMap<String, androidx.room.util.TableInfo.Column> columns5 = new HashMap<>(20);
                columns5.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns5.put("channelId", new androidx.room.util.TableInfo.Column("channelId", "INTEGER", true, 2, null, 1));
                columns5.put("channelCategory", new androidx.room.util.TableInfo.Column("channelCategory", "TEXT", true, 3, null, 1));
                columns5.put("cdate", new androidx.room.util.TableInfo.Column("cdate", "TEXT", true, 0, null, 1));
                columns5.put("mdate", new androidx.room.util.TableInfo.Column("mdate", "TEXT", true, 0, null, 1));
                columns5.put("link", new androidx.room.util.TableInfo.Column("link", "TEXT", false, 0, null, 1));
                columns5.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", false, 0, null, 1));
                columns5.put("intro", new androidx.room.util.TableInfo.Column("intro", "TEXT", false, 0, null, 1));
                columns5.put("content", new androidx.room.util.TableInfo.Column("content", "TEXT", false, 0, null, 1));
                columns5.put("descr", new androidx.room.util.TableInfo.Column("descr", "TEXT", false, 0, null, 1));
                columns5.put("authorId", new androidx.room.util.TableInfo.Column("authorId", "TEXT", false, 0, null, 1));
                columns5.put("authorName", new androidx.room.util.TableInfo.Column("authorName", "TEXT", false, 0, null, 1));
                columns5.put("media", new androidx.room.util.TableInfo.Column("media", "TEXT", false, 0, null, 1));
                columns5.put("meta", new androidx.room.util.TableInfo.Column("meta", "TEXT", false, 0, null, 1));
                columns5.put("numberOfLikes", new androidx.room.util.TableInfo.Column("numberOfLikes", "INTEGER", false, 0, null, 1));
                columns5.put("numberOfComments", new androidx.room.util.TableInfo.Column("numberOfComments", "INTEGER", false, 0, null, 1));
                columns5.put("liked", new androidx.room.util.TableInfo.Column("liked", "INTEGER", true, 0, null, 1));
                columns5.put("sort", new androidx.room.util.TableInfo.Column("sort", "INTEGER", false, 0, null, 1));
                columns5.put("coverMedia", new androidx.room.util.TableInfo.Column("coverMedia", "INTEGER", true, 0, null, 1));
                columns5.put("sourceId", new androidx.room.util.TableInfo.Column("sourceId", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys5 = new HashSet<>(2);
                foreignKeys5.add(new androidx.room.util.TableInfo.ForeignKey("Source", "CASCADE", "NO ACTION", Arrays.asList("sourceId"), Arrays.asList("id")));
                foreignKeys5.add(new androidx.room.util.TableInfo.ForeignKey("Channel", "CASCADE", "NO ACTION", Arrays.asList("channelId", "channelCategory"), Arrays.asList("id", "category")));
                HashSet<androidx.room.util.TableInfo.Index> indices3 = new HashSet<>(2);
                indices3.add(new androidx.room.util.TableInfo.Index("index_Article_sourceId", false, Arrays.asList("sourceId")));
                indices3.add(new androidx.room.util.TableInfo.Index("index_Article_channelId_channelCategory", false, Arrays.asList("channelId", "channelCategory")));
                androidx.room.util.TableInfo expected5 = new androidx.room.util.TableInfo("Article", columns5, foreignKeys5, indices3);
                androidx.room.util.TableInfo existing5 = androidx.room.util.TableInfo.read(database, "Article");
                if (!expected5.equals(existing5)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "Article(com.renmetix.androidcore.engine.database.entity.Article).\n Expected:\n" + expected5 + "\n Found:\n" + existing5);
                }
                // All four Tag columns are in the key, at positions 1 to 4 in the order tag,
                // articleId, channelId, channelCategory. The single foreign key maps the three
                // local article columns onto Article's id, channelId and channelCategory in that
                // order.
                HashMap<String, androidx.room.util.TableInfo.Column> columns6 = new HashMap<>(4);
                columns6.put("tag", new androidx.room.util.TableInfo.Column("tag", "TEXT", true, 1, null, 1));
                columns6.put("articleId", new androidx.room.util.TableInfo.Column("articleId", "INTEGER", true, 2, null, 1));
                columns6.put("channelId", new androidx.room.util.TableInfo.Column("channelId", "INTEGER", true, 3, null, 1));
                columns6.put("channelCategory", new androidx.room.util.TableInfo.Column("channelCategory", "TEXT", true, 4, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys6 = new HashSet<>(1);
                foreignKeys6.add(new androidx.room.util.TableInfo.ForeignKey("Article", "CASCADE", "NO ACTION", Arrays.asList("articleId", "channelId", "channelCategory"), Arrays.asList("id", "channelId", "channelCategory")));
                HashSet<androidx.room.util.TableInfo.Index> indices4 = new HashSet<>(1);
                indices4.add(new androidx.room.util.TableInfo.Index("index_Tag_articleId_channelId_channelCategory", false, Arrays.asList("articleId", "channelId", "channelCategory")));
                androidx.room.util.TableInfo expected6 = new androidx.room.util.TableInfo("Tag", columns6, foreignKeys6, indices4);
                androidx.room.util.TableInfo existing6 = androidx.room.util.TableInfo.read(database, "Tag");
                if (!expected6.equals(existing6)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "Tag(com.renmetix.androidcore.engine.database.entity.Tag).\n Expected:\n" + expected6 + "\n Found:\n" + existing6);
                }
                // AnalyticsEventData expects just the autoincrement id as key column 1 and the
                // required jsonValue text, with no foreign keys or indices.
                HashMap<String, androidx.room.util.TableInfo.Column> columns7 = new HashMap<>(2);
                columns7.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns7.put("jsonValue", new androidx.room.util.TableInfo.Column("jsonValue", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys7 = new HashSet<>(0);
                androidx.room.util.TableInfo expected7 = new androidx.room.util.TableInfo("AnalyticsEventData", columns7, foreignKeys7, new HashSet<androidx.room.util.TableInfo.Index>(0));
                androidx.room.util.TableInfo existing7 = androidx.room.util.TableInfo.read(database, "AnalyticsEventData");
                if (!expected7.equals(existing7)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "AnalyticsEventData(com.renmetix.androidcore.engine.analytics.AnalyticsEventData).\n Expected:\n" + expected7 + "\n Found:\n" + existing7);
                }
                // The Comment map lists articleId first, yet its key position is 2: positions come
                // from PRIMARY KEY(id, articleId, channelId, channelCategory), so id is 1 and
                // channelCategory is 4, while parent_id and the remaining columns stay at 0.
                HashMap<String, androidx.room.util.TableInfo.Column> columns8 = new HashMap<>(11);
                columns8.put("articleId", new androidx.room.util.TableInfo.Column("articleId", "INTEGER", true, 2, null, 1));
                columns8.put("channelId", new androidx.room.util.TableInfo.Column("channelId", "INTEGER", true, 3, null, 1));
                columns8.put("channelCategory", new androidx.room.util.TableInfo.Column("channelCategory", "TEXT", true, 4, null, 1));
                columns8.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns8.put("parent_id", new androidx.room.util.TableInfo.Column("parent_id", "INTEGER", false, 0, null, 1));
                columns8.put("cdate", new androidx.room.util.TableInfo.Column("cdate", "TEXT", true, 0, null, 1));
                columns8.put("text", new androidx.room.util.TableInfo.Column("text", "TEXT", false, 0, null, 1));
                columns8.put("uid", new androidx.room.util.TableInfo.Column("uid", "TEXT", false, 0, null, 1));
                columns8.put("author", new androidx.room.util.TableInfo.Column("author", "TEXT", true, 0, null, 1));
                columns8.put("deleted", new androidx.room.util.TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                columns8.put("checksum", new androidx.room.util.TableInfo.Column("checksum", "TEXT", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys8 = new HashSet<>(1);
                foreignKeys8.add(new androidx.room.util.TableInfo.ForeignKey("Article", "CASCADE", "NO ACTION", Arrays.asList("articleId", "channelId", "channelCategory"), Arrays.asList("id", "channelId", "channelCategory")));
                HashSet<androidx.room.util.TableInfo.Index> indices5 = new HashSet<>(1);
                indices5.add(new androidx.room.util.TableInfo.Index("index_Comment_articleId_channelId_channelCategory", false, Arrays.asList("articleId", "channelId", "channelCategory")));
                androidx.room.util.TableInfo expected8 = new androidx.room.util.TableInfo("Comment", columns8, foreignKeys8, indices5);
                androidx.room.util.TableInfo existing8 = androidx.room.util.TableInfo.read(database, "Comment");
                if (!expected8.equals(existing8)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "Comment(com.renmetix.androidcore.engine.database.entity.Comment).\n Expected:\n" + expected8 + "\n Found:\n" + existing8);
                }
                // Profile's sixteen columns, with only uid required; uid is key column 1 and the
                // table has no foreign keys or indices.
                HashMap<String, androidx.room.util.TableInfo.Column> columns9 = new HashMap<>(16);
                columns9.put("uid", new androidx.room.util.TableInfo.Column("uid", "TEXT", true, 1, null, 1));
                columns9.put("fullName", new androidx.room.util.TableInfo.Column("fullName", "TEXT", false, 0, null, 1));
                columns9.put("firstName", new androidx.room.util.TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                columns9.put("middleName", new androidx.room.util.TableInfo.Column("middleName", "TEXT", false, 0, null, 1));
                columns9.put("lastName", new androidx.room.util.TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                columns9.put("prefix", new androidx.room.util.TableInfo.Column("prefix", "TEXT", false, 0, null, 1));
                columns9.put("jobTitle", new androidx.room.util.TableInfo.Column("jobTitle", "TEXT", false, 0, null, 1));
                columns9.put("company", new androidx.room.util.TableInfo.Column("company", "TEXT", false, 0, null, 1));
                columns9.put("department", new androidx.room.util.TableInfo.Column("department", "TEXT", false, 0, null, 1));
                columns9.put("picture", new androidx.room.util.TableInfo.Column("picture", "TEXT", false, 0, null, 1));
                columns9.put("phone", new androidx.room.util.TableInfo.Column("phone", "TEXT", false, 0, null, 1));
                columns9.put("email", new androidx.room.util.TableInfo.Column("email", "TEXT", false, 0, null, 1));
                columns9.put("sort", new androidx.room.util.TableInfo.Column("sort", "INTEGER", false, 0, null, 1));
                columns9.put("sortInitial", new androidx.room.util.TableInfo.Column("sortInitial", "INTEGER", false, 0, null, 1));
                columns9.put("content", new androidx.room.util.TableInfo.Column("content", "TEXT", false, 0, null, 1));
                columns9.put("lastUpdated", new androidx.room.util.TableInfo.Column("lastUpdated", "INTEGER", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys9 = new HashSet<>(0);
                androidx.room.util.TableInfo expected9 = new androidx.room.util.TableInfo("Profile", columns9, foreignKeys9, new HashSet<androidx.room.util.TableInfo.Index>(0));
                androidx.room.util.TableInfo existing9 = androidx.room.util.TableInfo.read(database, "Profile");
                if (!expected9.equals(existing9)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "Profile(com.renmetix.androidcore.engine.database.entity.Profile).\n Expected:\n" + expected9 + "\n Found:\n" + existing9);
                }
                // ProfileCollection expects id as key column 1 and type as the only other required
                // column.
                HashMap<String, androidx.room.util.TableInfo.Column> columns10 = new HashMap<>(4);
                columns10.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns10.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                columns10.put("lastUpdated", new androidx.room.util.TableInfo.Column("lastUpdated", "INTEGER", false, 0, null, 1));
                columns10.put("profilesHash", new androidx.room.util.TableInfo.Column("profilesHash", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys10 = new HashSet<>(0);
                androidx.room.util.TableInfo expected10 = new androidx.room.util.TableInfo("ProfileCollection", columns10, foreignKeys10, new HashSet<androidx.room.util.TableInfo.Index>(0));
                androidx.room.util.TableInfo existing10 = androidx.room.util.TableInfo.read(database, "ProfileCollection");
                if (!expected10.equals(existing10)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "ProfileCollection(com.renmetix.androidcore.engine.database.entity.ProfileCollection).\n Expected:\n" + expected10 + "\n Found:\n" + existing10);
                }
                // The membership key is (collectionId, profileId) at positions 1 and 2. The
                // expected foreign keys differ in delete action, CASCADE for the collection and NO
                // ACTION for the profile, and only the profileId index is listed.
                HashMap<String, androidx.room.util.TableInfo.Column> columns11 = new HashMap<>(2);
                columns11.put("collectionId", new androidx.room.util.TableInfo.Column("collectionId", "INTEGER", true, 1, null, 1));
                columns11.put("profileId", new androidx.room.util.TableInfo.Column("profileId", "TEXT", true, 2, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys11 = new HashSet<>(2);
                foreignKeys11.add(new androidx.room.util.TableInfo.ForeignKey("ProfileCollection", "CASCADE", "NO ACTION", Arrays.asList("collectionId"), Arrays.asList("id")));
                foreignKeys11.add(new androidx.room.util.TableInfo.ForeignKey("Profile", "NO ACTION", "NO ACTION", Arrays.asList("profileId"), Arrays.asList("uid")));
                HashSet<androidx.room.util.TableInfo.Index> indices6 = new HashSet<>(1);
                indices6.add(new androidx.room.util.TableInfo.Index("index_CollectionProfiles_profileId", false, Arrays.asList("profileId")));
                androidx.room.util.TableInfo expected11 = new androidx.room.util.TableInfo("CollectionProfiles", columns11, foreignKeys11, indices6);
                androidx.room.util.TableInfo existing11 = androidx.room.util.TableInfo.read(database, "CollectionProfiles");
                if (!expected11.equals(existing11)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "CollectionProfiles(com.renmetix.androidcore.engine.database.entity.join.CollectionProfiles).\n Expected:\n" + expected11 + "\n Found:\n" + existing11);
                }
                // All three ChannelProfileCollection columns form the key in table order, and both
                // foreign keys are expected to cascade on delete.
                HashMap<String, androidx.room.util.TableInfo.Column> columns12 = new HashMap<>(3);
                columns12.put("channelId", new androidx.room.util.TableInfo.Column("channelId", "INTEGER", true, 1, null, 1));
                columns12.put("channelCategory", new androidx.room.util.TableInfo.Column("channelCategory", "TEXT", true, 2, null, 1));
                columns12.put("profileCollectionId", new androidx.room.util.TableInfo.Column("profileCollectionId", "INTEGER", true, 3, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys12 = new HashSet<>(2);
                foreignKeys12.add(new androidx.room.util.TableInfo.ForeignKey("Channel", "CASCADE", "NO ACTION", Arrays.asList("channelId", "channelCategory"), Arrays.asList("id", "category")));
                foreignKeys12.add(new androidx.room.util.TableInfo.ForeignKey("ProfileCollection", "CASCADE", "NO ACTION", Arrays.asList("profileCollectionId"), Arrays.asList("id")));
                HashSet<androidx.room.util.TableInfo.Index> indices7 = new HashSet<>(2);
                indices7.add(new androidx.room.util.TableInfo.Index("index_ChannelProfileCollection_channelId_channelCategory", false, Arrays.asList("channelId", "channelCategory")));
                indices7.add(new androidx.room.util.TableInfo.Index("index_ChannelProfileCollection_profileCollectionId", false, Arrays.asList("profileCollectionId")));
                androidx.room.util.TableInfo expected12 = new androidx.room.util.TableInfo("ChannelProfileCollection", columns12, foreignKeys12, indices7);
                androidx.room.util.TableInfo existing12 = androidx.room.util.TableInfo.read(database, "ChannelProfileCollection");
                if (!expected12.equals(existing12)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "ChannelProfileCollection(com.renmetix.androidcore.engine.database.entity.join.ChannelProfileCollection).\n Expected:\n" + expected12 + "\n Found:\n" + existing12);
                }
                // Conversation's id is a TEXT key column 1; profileCollectionId is required but
                // outside the key, and its index is the only one expected.
                HashMap<String, androidx.room.util.TableInfo.Column> columns13 = new HashMap<>(10);
                columns13.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns13.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                columns13.put("cdate", new androidx.room.util.TableInfo.Column("cdate", "TEXT", false, 0, null, 1));
                columns13.put("mdate", new androidx.room.util.TableInfo.Column("mdate", "TEXT", false, 0, null, 1));
                columns13.put("latestMessageDate", new androidx.room.util.TableInfo.Column("latestMessageDate", "TEXT", false, 0, null, 1));
                columns13.put("lastSeenMsgDate", new androidx.room.util.TableInfo.Column("lastSeenMsgDate", "TEXT", false, 0, null, 1));
                columns13.put("numberOfNewMessages", new androidx.room.util.TableInfo.Column("numberOfNewMessages", "INTEGER", true, 0, null, 1));
                columns13.put("properties", new androidx.room.util.TableInfo.Column("properties", "TEXT", false, 0, null, 1));
                columns13.put("profileCollectionId", new androidx.room.util.TableInfo.Column("profileCollectionId", "INTEGER", true, 0, null, 1));
                columns13.put("isRemovedByUser", new androidx.room.util.TableInfo.Column("isRemovedByUser", "INTEGER", true, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys13 = new HashSet<>(1);
                foreignKeys13.add(new androidx.room.util.TableInfo.ForeignKey("ProfileCollection", "CASCADE", "NO ACTION", Arrays.asList("profileCollectionId"), Arrays.asList("id")));
                HashSet<androidx.room.util.TableInfo.Index> indices8 = new HashSet<>(1);
                indices8.add(new androidx.room.util.TableInfo.Index("index_Conversation_profileCollectionId", false, Arrays.asList("profileCollectionId")));
                androidx.room.util.TableInfo expected13 = new androidx.room.util.TableInfo("Conversation", columns13, foreignKeys13, indices8);
                androidx.room.util.TableInfo existing13 = androidx.room.util.TableInfo.read(database, "Conversation");
                if (!expected13.equals(existing13)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "Conversation(com.renmetix.androidcore.engine.database.entity.Conversation).\n Expected:\n" + expected13 + "\n Found:\n" + existing13);
                }
                // Message keys on id then conversationId; besides those two, type and status are
                // the only required columns.
                HashMap<String, androidx.room.util.TableInfo.Column> columns14 = new HashMap<>(10);
                columns14.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
                columns14.put("conversationId", new androidx.room.util.TableInfo.Column("conversationId", "TEXT", true, 2, null, 1));
                columns14.put("fromId", new androidx.room.util.TableInfo.Column("fromId", "TEXT", false, 0, null, 1));
                columns14.put("type", new androidx.room.util.TableInfo.Column("type", "TEXT", true, 0, null, 1));
                columns14.put("cdate", new androidx.room.util.TableInfo.Column("cdate", "TEXT", false, 0, null, 1));
                columns14.put("message", new androidx.room.util.TableInfo.Column("message", "TEXT", false, 0, null, 1));
                columns14.put("meta", new androidx.room.util.TableInfo.Column("meta", "TEXT", false, 0, null, 1));
                columns14.put("attachments", new androidx.room.util.TableInfo.Column("attachments", "TEXT", false, 0, null, 1));
                columns14.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                columns14.put("workUUID", new androidx.room.util.TableInfo.Column("workUUID", "TEXT", false, 0, null, 1));
                HashSet<androidx.room.util.TableInfo.ForeignKey> foreignKeys14 = new HashSet<>(1);
                foreignKeys14.add(new androidx.room.util.TableInfo.ForeignKey("Conversation", "CASCADE", "NO ACTION", Arrays.asList("conversationId"), Arrays.asList("id")));
                HashSet<androidx.room.util.TableInfo.Index> indices9 = new HashSet<>(1);
                indices9.add(new androidx.room.util.TableInfo.Index("index_Message_conversationId", false, Arrays.asList("conversationId")));
                androidx.room.util.TableInfo expected14 = new androidx.room.util.TableInfo("Message", columns14, foreignKeys14, indices9);
                androidx.room.util.TableInfo existing14 = androidx.room.util.TableInfo.read(database, "Message");
                // The last table's check is inverted so that a match returns success; reaching
                // this return means all fourteen tables matched, while a mismatch in Message falls
                // through to the failure below.
                if (expected14.equals(existing14)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
                }
                return new androidx.room.RoomOpenHelper.ValidationResult(false, "Message(com.renmetix.androidcore.engine.database.entity.Message).\n Expected:\n" + expected14 + "\n Found:\n" + existing14);
            }
        }, "bec7e96b176e6fe0247250b1e14a6ba0", "ef01b1442a96393bfac8995db10e1e36");
        // The context and file name come from the configuration Room was built with; the name is
        // passed on unchanged.
        Context context = configuration.context;
        String name = configuration.name;
        if (context != null) {
            // The configured factory builds the actual SQLite helper around the RoomOpenHelper
            // callback, so every create, upgrade and open of the file passes through the delegate
            // above.
            return configuration.sqliteOpenHelperFactory.create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelperCallback).build());
        }
        // Without a context no helper is built and this IllegalArgumentException is raised
        // instead.
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    // Deletes the rows of every table.
    @Override
    public void clearAllTables() {
        // Room's check that throws when called on the main thread unless the database was built to
        // allow main-thread queries; deleting every row and running VACUUM can take a while.
        super.assertNotMainThread();
        // Getting the writable database opens the file if it is not open yet, which runs the
        // delegate's create or validation path before any row is deleted.
        androidx.sqlite.db.SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        // Deferred foreign keys are always available here, so the foreign_keys pragmas never run.
        boolean supportsDeferForeignKeys = true;
        // The try spans the whole transaction so the finally block ends it and runs the checkpoint
        // even when a delete throws.
        try {
            if (!supportsDeferForeignKeys) {
                ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("PRAGMA foreign_keys = FALSE");
            }
            // Starts a transaction so that all fourteen deletes commit or roll back together; if
            // this call is nested inside an outer transaction, the deletes become permanent only
            // when that one commits.
            super.beginTransaction();
            if (supportsDeferForeignKeys) {
                ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `Channel`");
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `ChannelChannel`");
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `Source`");
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `ChannelSource`");
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `Article`");
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `Tag`");
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `AnalyticsEventData`");
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `Comment`");
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `Profile`");
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `ProfileCollection`");
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `CollectionProfiles`");
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `ChannelProfileCollection`");
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `Conversation`");
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("DELETE FROM `Message`");
            // Marks success only after every DELETE has run; if any statement throws,
            // endTransaction rolls all of them back.
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is closed even when a delete fails. The WAL
            // checkpoint that follows copies logged pages back into the main file, and the VACUUM
            // after it then shrinks that file.
            super.endTransaction();
            if (!supportsDeferForeignKeys) {
                ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("PRAGMA foreign_keys = TRUE");
            }
            ((androidx.sqlite.db.SupportSQLiteDatabase) database).query(new androidx.sqlite.db.SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
            // VACUUM cannot run inside a transaction, so it is skipped when this call was nested
            // in an outer transaction that is still open; the file then keeps its size.
            if (!((androidx.sqlite.db.SupportSQLiteDatabase) database).inTransaction()) {
                ((androidx.sqlite.db.SupportSQLiteDatabase) database).execSQL("VACUUM");
            }
        }
    }

    // Creates the tracker that watches all tables for changes.
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table here has FTS shadow tables and no views are
        // defined, so the tracker watches only the fourteen names passed below.
        HashMap<String, String> shadowTables = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Each name matches a table from createAllTables; a table left off this list would not
        // notify observers when it changes.
        return new InvalidationTracker(this, shadowTables, viewTables, "Channel", "ChannelChannel", "Source", "ChannelSource", "Article", "Tag", "AnalyticsEventData", "Comment", "Profile", "ProfileCollection", "CollectionProfiles", "ChannelProfileCollection", "Conversation", "Message");
    }

    /**
     * Returns the single AnalyticsEventDaoImpl for this database. The unlocked read serves every
     * call after the first; on a miss the field is checked again under the lock on this, so two
     * threads racing on the first call still end up with one instance, and the local copy taken
     * inside the block is what gets returned.
     */
    @Override
    public AnalyticsEventDao analyticsEventDao() {
        AnalyticsEventDao analyticsEventDao;
        if (this._analyticsEventDao != null) {
            return this._analyticsEventDao;
        }
        synchronized (this) {
            if (this._analyticsEventDao == null) {
                this._analyticsEventDao = new AnalyticsEventDaoImpl(this);
            }
            analyticsEventDao = this._analyticsEventDao;
        }
        return analyticsEventDao;
    }

    /**
     * Same lazy pattern for the ArticleDaoImpl, which receives this database when it is built on
     * the first call.
     */
    @Override
    public ArticleDao articleDao() {
        ArticleDao articleDao;
        if (this._articleDao != null) {
            return this._articleDao;
        }
        synchronized (this) {
            if (this._articleDao == null) {
                this._articleDao = new ArticleDaoImpl(this);
            }
            articleDao = this._articleDao;
        }
        return articleDao;
    }

    /**
     * Builds the ChannelChannelDaoImpl on first use under the same double-checked lock; the
     * instance is then reused for as long as this database object lives.
     */
    @Override
    public ChannelChannelDao channelChannelDao() {
        ChannelChannelDao channelChannelDao;
        if (this._channelChannelDao != null) {
            return this._channelChannelDao;
        }
        synchronized (this) {
            if (this._channelChannelDao == null) {
                this._channelChannelDao = new ChannelChannelDaoImpl(this);
            }
            channelChannelDao = this._channelChannelDao;
        }
        return channelChannelDao;
    }

    /**
     * Returns a ChannelDao built as ChannelDao2, created once under the lock and cached in
     * _channelDao.
     */
    @Override
    public ChannelDao channelDao() {
        ChannelDao channelDao;
        if (this._channelDao != null) {
            return this._channelDao;
        }
        synchronized (this) {
            if (this._channelDao == null) {
                this._channelDao = new ChannelDao2(this);
            }
            channelDao = this._channelDao;
        }
        return channelDao;
    }

    /**
     * Lazily creates the ChannelSourceDaoImpl; once _channelSourceDao is set, callers take the
     * fast path and never block.
     */
    @Override
    public ChannelSourceDao channelSourceDao() {
        ChannelSourceDao channelSourceDao;
        if (this._channelSourceDao != null) {
            return this._channelSourceDao;
        }
        synchronized (this) {
            if (this._channelSourceDao == null) {
                this._channelSourceDao = new ChannelSourceDaoImpl(this);
            }
            channelSourceDao = this._channelSourceDao;
        }
        return channelSourceDao;
    }

    /**
     * The first call builds CollectionProfilesDaoImpl inside synchronized (this); the inner null
     * check stops a second thread that waited on the lock from replacing the instance.
     */
    @Override
    public CollectionProfilesDao collectionProfilesDao() {
        CollectionProfilesDao collectionProfilesDao;
        if (this._collectionProfilesDao != null) {
            return this._collectionProfilesDao;
        }
        synchronized (this) {
            if (this._collectionProfilesDao == null) {
                this._collectionProfilesDao = new CollectionProfilesDaoImpl(this);
            }
            collectionProfilesDao = this._collectionProfilesDao;
        }
        return collectionProfilesDao;
    }

    /**
     * Returns ArticleQueries, filled with a CommentDao on the first call; later calls return the
     * same object without locking.
     */
    @Override
    public ArticleQueries commentDao() {
        ArticleQueries commentDao;
        if (this._commentDao != null) {
            return this._commentDao;
        }
        synchronized (this) {
            if (this._commentDao == null) {
                this._commentDao = new CommentDao(this);
            }
            commentDao = this._commentDao;
        }
        return commentDao;
    }

    /**
     * Returns the cached ConversationDaoImpl under the TaggedDaoMarker type, building it once
     * under the lock.
     */
    @Override
    public TaggedDaoMarker conversationDao() {
        TaggedDaoMarker conversationDao;
        if (this._conversationDao != null) {
            return this._conversationDao;
        }
        synchronized (this) {
            if (this._conversationDao == null) {
                this._conversationDao = new ConversationDaoImpl(this);
            }
            conversationDao = this._conversationDao;
        }
        return conversationDao;
    }

    /**
     * Returns the MessageDaoImpl as ChannelDaoMarker; it is built once and then served from
     * _messageDao.
     */
    @Override
    public ChannelDaoMarker messageDao() {
        ChannelDaoMarker messageDao;
        if (this._messageDao != null) {
            return this._messageDao;
        }
        synchronized (this) {
            if (this._messageDao == null) {
                this._messageDao = new MessageDaoImpl(this);
            }
            messageDao = this._messageDao;
        }
        return messageDao;
    }

    /**
     * Builds ProfileCollectionDaoImpl once. All getters share the one lock on this, so first calls
     * to different getters wait on each other briefly, while later calls take no lock at all.
     */
    @Override
    public ProfileCollectionDao profileCollectionDao() {
        ProfileCollectionDao profileCollectionDao;
        if (this._profileCollectionDao != null) {
            return this._profileCollectionDao;
        }
        synchronized (this) {
            if (this._profileCollectionDao == null) {
                this._profileCollectionDao = new ProfileCollectionDaoImpl(this);
            }
            profileCollectionDao = this._profileCollectionDao;
        }
        return profileCollectionDao;
    }

    /**
     * The ProfileDao returned here is created as ConversationDao, the class imported from
     * app.core.data.local.db.dao, which is a different object from the TaggedDaoMarker held in
     * _conversationDao.
     */
    @Override
    public ProfileDao profileDao() {
        ProfileDao profileDao;
        if (this._profileDao != null) {
            return this._profileDao;
        }
        synchronized (this) {
            if (this._profileDao == null) {
                this._profileDao = new ConversationDao(this);
            }
            profileDao = this._profileDao;
        }
        return profileDao;
    }

    /**
     * Builds SourceDaoImpl on first use and keeps it in _sourceDao for every later call.
     */
    @Override
    public DaoMarker sourceDao() {
        DaoMarker sourceDao;
        if (this._sourceDao != null) {
            return this._sourceDao;
        }
        synchronized (this) {
            if (this._sourceDao == null) {
                this._sourceDao = new SourceDaoImpl(this);
            }
            sourceDao = this._sourceDao;
        }
        return sourceDao;
    }

    /**
     * Same pattern for TagDaoImpl; nothing here clears the field, so the instance lives as long as
     * this database object.
     */
    @Override
    public TagDao tagDao() {
        TagDao tagDao;
        if (this._tagDao != null) {
            return this._tagDao;
        }
        synchronized (this) {
            if (this._tagDao == null) {
                this._tagDao = new TagDaoImpl(this);
            }
            tagDao = this._tagDao;
        }
        return tagDao;
    }

    /**
     * Lazy getter for the ChannelProfileCollectionDaoImpl, following the same volatile read, lock
     * and second null check as the getters above.
     */
    @Override
    public ChannelProfileCollectionDao channelProfileCollectionDao() {
        ChannelProfileCollectionDao channelProfileCollectionDao;
        if (this._channelProfileCollectionDao != null) {
            return this._channelProfileCollectionDao;
        }
        synchronized (this) {
            if (this._channelProfileCollectionDao == null) {
                this._channelProfileCollectionDao = new ChannelProfileCollectionDaoImpl(this);
            }
            channelProfileCollectionDao = this._channelProfileCollectionDao;
        }
        return channelProfileCollectionDao;
    }
}
