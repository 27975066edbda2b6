/*
 * Saves the suspended state of the bookmarks-channel lookup for the coroutine machinery:
 * invokeSuspend records the value it resumed with, flags the label and re-enters d1 with this
 * object.
 */
package app.data.dao;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   f = "ChannelDao.kt",
   l = 75,
   m = "getBookmarksChannel",
   c = "com.renmetix.androidcore.engine.database.dao.ChannelDao$DefaultImpls"
)
 public final class BookmarksChannelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   /**
    * Step counter; after invokeSuspend ORs in Integer.MIN_VALUE, the low bits still hold the saved
    * step.
    */
   public int label;
   public Object channel;
   public final ChannelDao dao;

   public BookmarksChannelContinuation( ChannelDao dao, kotlin.coroutines.Continuation continuation) {
      super(continuation);
      this.dao = dao;
   }

   @Override
   public final Object invokeSuspend( Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      return e.d.a.b.c.q.d.d1(null, this);
   }
}
