/*
 * Declares the Room database with one abstract accessor per DAO, which Room implements, and hands
 * out a lazily built instance for the whole process. getInstance caches the first database it
 * builds and returns that one afterwards. create builds a new database on every call.
 */
package com.renmetix.androidcore.engine.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import analytics.AnalyticsEventDao
import app.cache.dao.ChannelChannelDao
import app.cache.dao.ChannelProfileCollectionDao
import app.cache.dao.ChannelSourceDao
import app.cache.dao.CollectionProfilesDao
import app.data.dao.ArticleDao
import app.data.dao.ArticleQueries
import app.data.dao.ChannelDao
import app.data.dao.ChannelDaoMarker
import app.data.dao.DaoMarker
import app.data.dao.ProfileCollectionDao
import app.data.dao.ProfileDao
import app.data.dao.TagDao
import app.data.dao.TaggedDaoMarker

abstract class CoreDatabase : RoomDatabase() {
    abstract fun articleDao(): ArticleDao
    abstract fun channelChannelDao(): ChannelChannelDao
    abstract fun channelDao(): ChannelDao
    abstract fun channelSourceDao(): ChannelSourceDao
    abstract fun collectionProfilesDao(): CollectionProfilesDao
    abstract fun profileDao(): ProfileDao
    abstract fun conversationDao(): TaggedDaoMarker
    abstract fun messageDao(): ChannelDaoMarker
    abstract fun profileCollectionDao(): ProfileCollectionDao
    abstract fun commentDao(): ArticleQueries
    abstract fun sourceDao(): DaoMarker
    abstract fun tagDao(): TagDao
    abstract fun analyticsEventDao(): AnalyticsEventDao
    abstract fun channelProfileCollectionDao(): ChannelProfileCollectionDao

    /**
     * Property forms of two accessors, each calling the function again on every read.
     */
    val sourceDao: DaoMarker get() = sourceDao()
    val collectionProfilesDao: CollectionProfilesDao get() = collectionProfilesDao()

    companion object {
        fun create(context: Context): CoreDatabase {
            // Opens the file app.db. fallbackToDestructiveMigration makes Room drop and recreate
            // the tables, losing their rows, when the schema version changes and no migration is
            // given.
            return Room.databaseBuilder(context, CoreDatabase::class.java, "app.db")
                .fallbackToDestructiveMigration()
                .build()
        }


        // @Volatile lets the lock-free first check see an instance another thread has published.
        @Volatile
        private var INSTANCE: CoreDatabase? = null

        private val LOCK = Any()

        fun getInstance(context: Context): CoreDatabase {
            // Double-checked locking: the unlocked read serves the common case, and the second
            // check inside the lock stops two threads that both saw null from each building a
            // database.
            return INSTANCE ?: synchronized(LOCK) {
                INSTANCE ?: create(context).apply { INSTANCE = this }
            }
        }
    }
}
