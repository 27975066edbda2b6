/*
 * Observer that sits between a source of channel lists and a MediatorLiveData. The first list
 * always passes. Later lists pass unless they match the last forwarded list in size and, position
 * by position, under Channel.isEqual. A list that passes becomes the new reference point.
 */
package app.observe;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import app.article.entity.Channel;

import java.util.Iterator;
import java.util.List;

// Forwards a list only when its items differ from the previously forwarded one.
public final class ListObserver implements Observer<List<? extends Channel>> {
  /**
   * False until the first onChanged, which forwards unconditionally because previousList is still
   * null at that point.
   */
  public boolean initialized;
  public List<? extends Channel> previousList;
  public final MediatorLiveData<List<? extends Channel>> listener;

  @Override
  public void onChanged(List<? extends Channel> t) {
    if (initialized) {
      int size = t.size();
      List<? extends Channel> list = previousList;

      // A size change skips the item comparison and forwards the list directly.
      if (size == list.size()) {
        int index = 0;
        Iterator<? extends Channel> iterator = t.iterator();

        while (true) {
          // Every pair matched, so the list counts as unchanged and nothing is stored or
          // forwarded; two empty lists end here at once.
          if (!iterator.hasNext()) {
            return;
          }

          Channel item = iterator.next();
          int nextIndex = index + 1;
          List<? extends Channel> previous = previousList;

          // The first mismatch leaves the loop and falls through to forward. With previous [A, B]
          // and new [A, C], where C is not equal to B, the new list is sent.
          if (!item.isEqual(previous.get(index))) break;

          index = nextIndex;
        }
      }
    } else {
      initialized = true;
    }

    previousList = t;
    listener.setValue(t);
  }

  public ListObserver(MediatorLiveData<List<? extends Channel>> listener) {
    this.listener = listener;
  }
}
