/*
 * Saves the suspended state of the search-channel lookup for the coroutine machinery:
 * invokeSuspend records the value it resumed with, flags the label and re-enters w1 with this
 * object.
 */
package app.data.dao;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   f = "ChannelDao.kt",
   l = 72,
   m = "getSearchChannel",
   c = "com.renmetix.androidcore.engine.database.dao.ChannelDao$DefaultImpls"
)
 public final class SearchChannelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   /**
    * Step counter; after invokeSuspend ORs in Integer.MIN_VALUE, the low bits still hold the saved
    * step.
    */
   public int label;
   public Object channel;
   public final ChannelDao dao;

   public SearchChannelContinuation( ChannelDao dao, kotlin.coroutines.Continuation continuation) {
      super(continuation);
      this.dao = dao;
   }

   @Override
   public final Object invokeSuspend( Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      return e.d.a.b.c.q.d.w1(null, this);
   }
}
