package app.data.dao;

import java.util.concurrent.Callable;

public class ClearAllCall implements Callable<a0.n> {
  public final ConversationDao this$0;

  public ClearAllCall(final ConversationDao ConversationDao_this) {
    this.this$0 = ConversationDao_this;
  }

  @Override
  public a0.n call() {
    final w.z.a.f.f _stmt = this.this$0.clearAllStatement.a();
    this.this$0.__db.c();
    try {
      _stmt.e();
      this.this$0.__db.m();
      return a0.n.a;
    } finally {
      this.this$0.__db.h();
      this.this$0.clearAllStatement.c(_stmt);
    }
  }
}
