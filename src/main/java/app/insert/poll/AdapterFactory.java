/*
 * Supplies the poll content for ExpandableInsert's adapter field. Each invoke builds a new
 * PollContent from the stored poll insert and context, passing true as its third argument.
 */
package app.insert.poll;

import kotlin.jvm.internal.Lambda;

import app.polls.PollContent;
import app.article.detail.Context2;

public final class AdapterFactory extends Lambda<PollContent> implements kotlin.jvm.functions.Function0<PollContent> {
  public final PollInsert2 insert;
  public final Context2 context;

  @Override
  public PollContent invoke() {
    return new PollContent(insert, context, true);
  }

  public AdapterFactory(PollInsert2 insert, Context2 context) {
    super(0);
    this.insert = insert;
    this.context = context;
  }
}
