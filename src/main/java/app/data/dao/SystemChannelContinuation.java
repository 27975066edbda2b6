/*
 * Saves the suspended state of the system-channel get-or-create routine: invokeSuspend records the
 * value it resumed with, flags the label and re-enters r1 with this object.
 */
package app.data.dao;

@kotlin.coroutines.jvm.internal.DebugMetadata(
   f = "ChannelDao.kt",
   l = {62, 66, 67},
   m = "getOrCreateSystemChannel",
   c = "com.renmetix.androidcore.engine.database.dao.ChannelDao$DefaultImpls"
)
 public final class SystemChannelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   // channel, parent and reference carry values across suspension points, since locals do not
   // survive when the routine returns the suspension marker.
   public Object channel;
   public Object parent;
   public Object reference;
   public final ChannelDao dao;

   public SystemChannelContinuation( ChannelDao dao, kotlin.coroutines.Continuation continuation) {
      super(continuation);
      this.dao = dao;
   }

   @Override
   public final Object invokeSuspend( Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      return e.d.a.b.c.q.d.r1(null, null, this);
   }
}
