package app.insert.poll;

import kotlin.jvm.internal.Lambda;

import app.polls.PollContent;
import app.core.main.ui.context.Context;

public final class AdapterFactory extends Lambda implements kotlin.jvm.functions.Function0<PollContent> {
  public final PollInsertData insert;
  public final Context context;

  @Override
  public PollContent invoke() {
    return new PollContent(insert, context, true);
  }

  public AdapterFactory(PollInsertData insert, Context context) {
    super(0);
    this.insert = insert;
    this.context = context;
  }
}
