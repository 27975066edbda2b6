package com.renmetix.androidcore.engine.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.article.entity.Channel;
import app.article.entity.Comment2;
import app.article.entity.Conversation2;
import app.article.entity.ConversationType;
import app.article.entity.MagazineArticle;
import app.article.entity.Source;
import app.article.model.CommentThread;
import app.article.entity.ContactProfile;
import app.article.entity.Message2;
import app.article.entity.MessageSender;
import app.article.entity.ProfileCollection;
import app.article.entity.ProfileType;
import app.channel.collection.CollectionProfiles;
import app.data.dao.ChannelDaoMarker;
import app.data.dao.CommentDao;
import app.data.dao.ProfileDao;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the data layer's queries hold for the jobs: thread order, pending messages, unused profiles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoreDatabaseTest {
    private CoreDatabase db;

    /**
     * Each test gets a new database, closed after it, so no rows carry over between tests.
     */
    @Before public void open() { db = CoreDatabase.Companion.create(RuntimeEnvironment.getApplication()); }

    @After public void close() { db.close(); }

    /**
     * Runs one suspend DAO call from Java: the lambda gets runBlocking's continuation and passes
     * it as the DAO's last argument. The cast to T is unchecked, so a wrong T fails only where the
     * result is used.
     */
    @SuppressWarnings("unchecked")
    static <T> T run(Function1<kotlin.coroutines.Continuation<? super T>, Object> f) throws Exception {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> f.invoke((kotlin.coroutines.Continuation) c));
    }

    /**
     * Only the first 50 rows of the paged query are loaded; later rows never reach the test. The
     * cast fails if the factory makes another kind of DataSource.
     */
    static <T> List<T> page(androidx.paging.DataSource.Factory<Integer, T> f) throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> ((androidx.room.paging.LimitOffsetDataSource<T>) f.create()).loadRange(0, 50)).get();
    }

    /**
     * A profile with only uid and name set; the other fields are null and the int field is 0.
     */
    static ContactProfile profile(String uid, String name) {
        return new ContactProfile(uid, name, null, null, null, null, null, null, null, null, null, null, 0, null, null, null);
    }

    @Test public void commentThreadsNewestFirstRepliesInOrder() throws Exception {
        // Source 5, channel 7 and article 9 are stored first, so the comments below have the rows
        // they name.
        run(c -> db.sourceDao().insert(Arrays.asList(new Source(5, "S", "k", "reporter")), c));
        run(c -> db.channelDao().insert(new Channel(7, "platform_channel", "normal", null, "T", true, 1, null, null, null, null), c));
        run(c -> db.articleDao().insertAll(Arrays.asList(new MagazineArticle(9, 7, "platform_channel", new Date(5), new Date(6), null, "Title",
                null, null, null, "u1", null, null, null, 3, 0, false, 1, false, 5)), c));
        // Comments 1 and 3 are roots (no parent), dated 10 and 12. Comment 2, dated 11, replies to
        // 1.
        run(c -> db.commentDao().insertAll(Arrays.asList(
                new Comment2(9, 7, "platform_channel", 1, null, new Date(10), "root", "u1", "Anna", false, "x"),
                new Comment2(9, 7, "platform_channel", 2, 1L, new Date(11), "reply", "u2", "Bob", false, "y"),
                new Comment2(9, 7, "platform_channel", 3, null, new Date(12), "root2", "u2", "Bob", false, "z")), c));
        CommentDao comments = (CommentDao) db.commentDao();
        List<CommentThread> roots = page(comments.getRootComments(9, 7, "platform_channel"));
        // Roots come newest first: 3 (date 12) before 1 (date 10), and reply 2 is not among them.
        assertEquals(Arrays.asList(3L, 1L), Arrays.asList(roots.get(0).comment.getId(), roots.get(1).comment.getId()));
        List<CommentThread> thread = page(comments.getReplies(1, 9, 7, "platform_channel"));
        // A thread lists its root first, then its replies oldest first: 1, then 2.
        assertEquals(Arrays.asList(1L, 2L), Arrays.asList(thread.get(0).comment.getId(), thread.get(1).comment.getId()));
    }

    @Test public void aSentMessageLeavesOnlyTheServersCopy() throws Exception {
        // Stored with id 0, the collection gets its id from the database; the conversation is
        // placed in it.
        long main = run(c -> db.profileCollectionDao().insertReturningId(new ProfileCollection(0, ProfileType.MAIN, null, null), c));
        run(c -> db.profileDao().saveList(Arrays.asList(profile("u1", "Anna Smith"), profile("u2", "Bob Jones")), c));
        run(c -> db.conversationDao().insertAll(Arrays.asList(
                new Conversation2("c1", ConversationType.PERSONAL, null, null, new Date(1000), null, 0, null, main, false)), c));
        ChannelDaoMarker messages = db.messageDao();
        UUID work = UUID.randomUUID();
        // "local" carries the work UUID of a pending send, and "m2" carries none. Only the first
        // can be found and marked by work id.
        run(c -> messages.insertOrUpdate(Arrays.asList(
                new Message2("local", "c1", "u1", MessageSender.USER, new Date(1), "hi", null, null, 0, work),
                new Message2("m2", "c1", "u2", MessageSender.USER, new Date(2), "yo", null, null, 1, null)), c));
        assertEquals("hi", ((List<Message2>) run(c -> messages.getMessagesByWorkUuids(Arrays.asList(work.toString()), c))).get(0).getMessage());
        // Marking the work as sent removes the local copy. Only the server's "m2" is left.
        run(c -> messages.markSent(work.toString(), c));
        List<Message2> left = run(c -> messages.loadMessages("c1", c));
        assertEquals(1, left.size());
        assertEquals("m2", left.get(0).getId());
    }

    @Test public void profilesInNoCollectionAreDeleted() throws Exception {
        ProfileDao profiles = db.profileDao();
        long main = run(c -> db.profileCollectionDao().insertReturningId(new ProfileCollection(0, ProfileType.MAIN, null, null), c));
        run(c -> profiles.saveList(Arrays.asList(profile("u1", "Anna Smith"), profile("u2", "Carl Orphan")), c));
        // Only u1 is linked to the main collection. u2 is in none, so deleteUnused removes u2 and
        // keeps u1.
        run(c -> db.collectionProfilesDao().insertCollectionProfiles(Arrays.asList(new CollectionProfiles(main, "u1")), c));
        run(c -> profiles.deleteUnused(c));
        assertTrue(run(c -> profiles.existsByUid("u1", c)));
        assertFalse(run(c -> profiles.existsByUid("u2", c)));
    }
}
