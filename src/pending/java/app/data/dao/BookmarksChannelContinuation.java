package app.data.dao;

@a0.s.k.a.e_2(
   f = "ChannelDao.kt",
   l = 75,
   m = "getBookmarksChannel",
   c = "com.renmetix.androidcore.engine.database.dao.ChannelDao$DefaultImpls"
)
 public final class BookmarksChannelContinuation extends a0.s.k.a.c {
   public Object result;
   public int label;
   public Object channel;
   public final ChannelDao dao;

   public BookmarksChannelContinuation( ChannelDao dao, a0.s.d continuation) {
      super(continuation);
      this.dao = dao;
   }

   @Override
   public final Object o( Object result) {
      this.result = result;
      // sign bit marks the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      return e.d.a.b.c.q.d.d1(null, this);
   }
}
