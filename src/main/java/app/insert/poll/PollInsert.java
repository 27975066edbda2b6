/*
 * Reads a poll insert's settings from its raw params map. These are the title, a config map, and
 * within the config either a per-channel positions list or a single position. The current channel
 * comes from the context when that context is a ChannelContext. getPosition picks the entry that
 * isSupported and getIndex then read. canSubmit combines the allowMultipleSubmissions config flag
 * with the alreadyCompleted param.
 */
package app.insert.poll;

import a0.v.c.h;

import app.json.RawJsonUtils;
import app.article.entity.Channel;
import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import app.insert.Insert2;

import java.util.List;
import java.util.Map;

public class PollInsert extends Insert2 {

  @Override
  public String getTitle() {
    return RawJsonUtils.valueAt(getParams(), "title").castTo(String.class, false);
  }

  /**
   * Determines if the position configured for the current channel targets this channel,
   * either by its id or by the "*" wildcard.
   */
  @Override
  public boolean isSupported() {
    Context2 context = this.context;
    ChannelContext channelContext = context instanceof ChannelContext ? (ChannelContext) context : null;
    Channel channel;
    Long id;
    if (channelContext != null && (channel = channelContext.channel) != null) {
      id = channel.getId();
    } else {
      id = null;
    }
    // With no channel context or no channel, id is null and String.valueOf yields the text "null",
    // which is then the value compared.
    String channelId = String.valueOf(id);
    Map<String, Object> position = getPosition();
    String positionChannel = null;
    if (position != null) {
      positionChannel = RawJsonUtils.valueAt(position, "channel").castTo(String.class, false);
    }
    // A missing position, or a position without a channel, makes the poll unsupported.
    return positionChannel != null && (h.a(channelId, positionChannel) || h.a(positionChannel, "*"));
  }

  public final Map<String, Object> getConfig() {
    // The config map is re-read from params on every call, and getPosition may call this twice.
    return RawJsonUtils.valueAt(getParams(), "config").castTo(Map.class, false);
  }

  /**
   * Returns the position entry for the current channel. When a "positions" list is configured,
   * this is its first entry whose channel matches (or is "*"); otherwise the single "position" entry.
   */
  public final Map<String, Object> getPosition() {
    Context2 context = this.context;
    ChannelContext channelContext = context instanceof ChannelContext ? (ChannelContext) context : null;
    Channel channel;
    Long id;
    if (channelContext != null && (channel = channelContext.channel) != null) {
      id = channel.getId();
    } else {
      id = null;
    }
    String channelId = String.valueOf(id);
    Map<String, Object> config = getConfig();
    List positions;
    if (config != null) {
      positions = (List) RawJsonUtils.valueAt(config, "positions").castTo(List.class, true);
    } else {
      positions = null;
    }
    // Once config holds a positions list, the single position entry is never consulted, and a list
    // with no accepted entry yields null.
    if (positions != null) {
      Object match = null;
      for (Object entry : positions) {
        // Each entry is cast to Map, so the list is expected to hold maps.
        String entryChannel = RawJsonUtils.valueAt((Map) entry, "channel").castTo(String.class, false);
        if (entryChannel != null && (h.a(channelId, entryChannel) || h.a(entryChannel, "*"))) {
          match = entry;
          break;
        }
      }
      return (Map) match;
    }
    Map<String, Object> fallbackConfig = getConfig();
    Map position = null;
    if (fallbackConfig != null) {
      position = RawJsonUtils.valueAt(fallbackConfig, "position").castTo(Map.class, false);
    }
    return position;
  }

  /**
   * Determines if this poll can be submitted.
   */
  public final boolean canSubmit() {
    Map<String, Object> config = getConfig();
    // An incomplete poll can always be submitted. A completed one depends only on h.a applied to
    // the config's allowMultipleSubmissions value and TRUE.
    return h.a(config != null ? (Boolean) RawJsonUtils.valueAt(config, "allowMultipleSubmissions").castTo(Boolean.class, false) : null,
        Boolean.TRUE) || !isAlreadyCompleted();
  }

  /**
   * Determines if this poll has been submitted.
   */
  public final boolean isAlreadyCompleted() {
    Boolean completed = RawJsonUtils.valueAt(getParams(), "alreadyCompleted").castTo(Boolean.class, false);
    // A missing alreadyCompleted value counts as not completed.
    return completed != null ? completed.booleanValue() : false;
  }

  public PollInsert(String key, Map<String, ? extends Object> params, Context2 context) {
    super(key, params, context);
  }

  /**
   * The configured index is one-based; the result is zero-based and never negative.
   */
  @Override
  public Integer getIndex() {
    Map<String, Object> position = getPosition();
    Integer index;
    Integer zeroBasedIndex;
    if (position != null && (index = RawJsonUtils.valueAt(position, "index").asInt()) != null) {
      // For example, an index of 3 becomes 2, and 1 becomes 0.
      zeroBasedIndex = index.intValue() - 1;
    } else {
      zeroBasedIndex = null;
    }
    if (zeroBasedIndex != null) {
      int value = zeroBasedIndex.intValue();
      // A configured 0 or a negative index gives a value below 0, which is clamped. For example,
      // -4 gives -5 and is returned as 0.
      return value < 0 ? 0 : value;
    }
    // Without a position entry or an index value, the result is null.
    return null;
  }
}
