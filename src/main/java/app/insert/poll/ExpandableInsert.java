/*
 * Presents a poll insert as a collapsible grid cell. The constructor derives a per-poll preference
 * key, looks up the current user's stored expanded state in the INSERTS settings group, and seeds
 * the expanded live data from it. Poll content comes from an AdapterFactory. The span depends on
 * the cell width measured against the style's minimum width.
 */
package app.insert.poll;

import a0.v.c.h;

import app.article.detail.Context2;
import app.insert.InsertItem;
import app.profile.SettingsGroup;
import app.profile.User;
import app.theme.CardStyle;

import e.d.a.b.c.q.d;

import androidx.lifecycle.MutableLiveData;

public final class ExpandableInsert extends InsertItem {
  public final PollInsert2 insert;
  public final String expandedKey;
  public final kotlin.Lazy adapter;
  public final MutableLiveData<Boolean> expanded;
  public final int layoutId;

  public ExpandableInsert(PollInsert2 insert, Context2 context) {
    super(insert, context, null);
    this.insert = insert;
    // For a uniqueKey of poll1, the key becomes poll1.expanded.
    expandedKey = this.insert.uniqueKey + ".expanded";
    adapter = d.N1(new AdapterFactory(insert, context));
    User user = getContext().getCurrentState();
    Object appPreference;
    if (user != null) {
      appPreference = user.getAppPreference(expandedKey, SettingsGroup.INSERTS);
    } else {
      appPreference = null;
    }
    // The stored preference may be a Boolean or its text form; it defaults to expanded.
    Boolean storedFlag = appPreference instanceof Boolean ? (Boolean) appPreference : null;
    boolean isExpanded;
    if (storedFlag != null) {
      isExpanded = storedFlag;
    } else {
      // Any other stored type, or a null current user, leaves the cell expanded.
      String storedText = appPreference instanceof String ? (String) appPreference : null;
      isExpanded = storedText != null ? h.a(storedText, "true") : true;
    }
    expanded = new MutableLiveData<>(isExpanded);
    layoutId = com.renmetix.albertschweitzer.R.layout.cell_poll_insert;
  }

  @Override
  public CardStyle createState() {
    return new PollInsertStyle(getContext(), null, null);
  }

  @Override
  public int getSpanForWidth(Float width) {
    // The cast expects the state to be the PollInsertStyle built by createState, whose minimum
    // width defaults to 200.
    Number minimumWidth = ((PollInsertStyle) getState()).getMinimumWidth();
    if (minimumWidth != null) {
      float minimum = minimumWidth.floatValue();
      // With that default, a width of 150 forces 2 columns, while a width of 300 or a null width
      // falls back to the default span.
      if (width != null && width < minimum) {
        return 2;
      }
    }
    return getDefaultSpan();
  }

  @Override
  public String getTitle() {
    return insert.getTitle();
  }

  @Override
  public int getLayoutResId() {
    return layoutId;
  }

  @Override
  public String getDescription() {
    return insert.getText();
  }

  /** The insert's context, whose translations label the expand/collapse button. */
  public final Context2 localization = getContext();
}
