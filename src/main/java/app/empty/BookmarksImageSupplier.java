/*
 * Supplies the image shown when the bookmarks list is empty; BookmarksLayout wraps the single
 * stateless INSTANCE in a Lazy, so each layout builds the resource at most once.
 */
package app.empty;

import app.theme.LocalImageResource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BookmarksImageSupplier
  extends Lambda<LocalImageResource>
  implements Function0<LocalImageResource>
{
  public static final BookmarksImageSupplier INSTANCE = new BookmarksImageSupplier();
  
  public BookmarksImageSupplier()
  {
    super(0);
  }
  
  @Override
  public final LocalImageResource invoke()
  {
    return new LocalImageResource("empty_bookmarks.png", null, 2, null);
  }
}
