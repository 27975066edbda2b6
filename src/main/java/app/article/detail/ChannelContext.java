/*
 * Context for a channel page. It holds the Channel and keeps lookups for the page kind and the
 * layout params, both read from the LAYOUT config section for this context, in kotlin.Lazy fields.
 * resolveThumb chooses the thumbnail cell from the CHANNEL_THUMB_TYPE display setting. The title
 * comes from the channel, and the parcelable comes from the channel and the parent chain.
 */
package app.article.detail;

import android.util.Log;

import java.util.Map;

import app.article.entity.Channel;
import app.channel.cell.NikosBoxCell;
import app.channel.cell.ChannelCellType;
import app.channel.cell.ChannelIconItem;
import app.channel.cell.ChannelItemBase;
import app.channel.cell.ChannelThumbCell;
import app.channel.cell.ChannelTitleItem;
import app.channel.cell.EventChannelThumbCell;
import app.config2.ConfigSection;
import app.json.JsonValue;
import app.json.RawJsonUtils;
import app.pagetype.BehaviorTracker;
import app.pagetype.PageType;
import app.theme.StyleKey;
import com.renmetix.androidcore.engine.context.parcelable.ContextParcelable;

public final class ChannelContext extends Context2 {

	// ==================================================================================
	// INITIALIZATION
	// ==================================================================================

	public ChannelContext(Channel channel, Context2 parent) {
		super(parent);
		if (channel == null) {
			a0.v.c.h.g("channel");
			throw null;
		}
		if (parent == null) {
			a0.v.c.h.g("parent");
			throw null;
		}
		this.channel = channel;

		// Resolves the page kind by priority: a link means URL, then a plugin link means PLUGIN,
		// then the PEOPLE_FINDER and TICKET content types, and only then the configured layout
		// type; e.g. a channel with both a link and a plugin link is URL.
		final class ChannelTypeResolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

			ChannelTypeResolver() {
				super(0);
			}

			@Override
			public Object invoke() {
				PageKind kind;
				if (channel.getLink() != null) {
					kind = PageKind.URL;
				} else if (channel.getPluginLink() != null) {
					kind = PageKind.PLUGIN;
				} else if (channel.getContentType() == PageType.PEOPLE_FINDER) {
					kind = PageKind.PEOPLEFINDER;
				} else if (channel.getContentType() == PageType.TICKET) {
					kind = PageKind.TICKET;
				} else {
					JsonValue typeValue = getConfig().resolvePath(ChannelContext.this, ConfigSection.LAYOUT, "type");
					String typeName;
					// A missing or non-string type leaves kind null, as does an unrecognized name
					// if fromValue yields null.
					if (typeValue != null && (typeName = typeValue.castTo(String.class, true)) != null) {
						kind = PageKind.Lookup.fromValue(typeName);
					} else {
						kind = null;
					}
					// No configured layout type: fall back to the component type lookup
					if (kind == null) {
						// The component type comes from ComponentTypeLookup through a
						// continuation, is cast to PageKind and returned as is.
						kind = (PageKind) a0.v.c.k.T(null, (scope, continuation) -> new ComponentTypeLookup(ChannelContext.this).componentType(continuation), 1, null);
					}
				}
				return kind;
			}
		}
		type2 = e.d.a.b.c.q.d.N1(new ChannelTypeResolver());

		final class ChannelParamsLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

			ChannelParamsLookup() {
				super(0);
			}

			@Override
			public Object invoke() {
				// Reads the LAYOUT section's params for this context and parses them as a raw JSON
				// map; with no configured value the result is null.
				JsonValue value = getConfig().resolvePath(ChannelContext.this, ConfigSection.LAYOUT, "params");
				return value != null ? (Map)value.parseAs(RawJsonUtils.mapType) : null;
			}
		}
		params = e.d.a.b.c.q.d.N1(new ChannelParamsLookup());

		final class ChannelThumbFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

			ChannelThumbFactory() {
				super(0);
			}

			@Override
			public Object invoke() {
				return new BehaviorTracker(getConfig(), ChannelContext.this);
			}
		}
		e.d.a.b.c.q.d.N1(new ChannelThumbFactory());
	}

	// ==================================================================================
	// PROPERTIES
	// ==================================================================================

	@Override
	public ContextParcelable getParcelable() {
		//noinspection ConstantConditions
		Context2 parent = parentContext;
		// Tagged CHANNEL, carrying the channel, with the parent chain nested inside.
		return new ContextParcelable(ContextKind.CHANNEL, channel, parent != null ? parent.getParcelable() : null, shouldHideTabBar);
	}

	// Channel content
	public final Channel channel;
	public final kotlin.Lazy type2;

	// ==================================================================================
	// RENDERING
	// ==================================================================================

	public final ChannelItemBase resolveThumb(ChannelCellType fallback, Map<String, ? extends Object> data) {
		// When no string comes back, or the name has no ChannelCellType, the caller's fallback is
		// used, so fallback must be non-null because its ordinal is read below.
		String thumbTypeStr = getConfig().displayConfig(this, StyleKey.CHANNEL_THUMB_TYPE.key, true).castTo(String.class, false);
		ChannelCellType thumbType = thumbTypeStr != null ? ChannelCellType.Lookup.fromValue(thumbTypeStr) : fallback;
		if (thumbType == null) {
			thumbType = fallback;
		}

		// Cases follow enum ordinals: 0, 2, 4 and 6 get their own cells, 1 builds a NikosBoxCell
		// without the data map, and 3 and 5 log a warning and return a ChannelThumbCell.
		switch (thumbType.ordinal()) {
			case 0:
				return new ChannelThumbCell(this, data);
			case 1:
				return new NikosBoxCell(this, null);
			case 2:
				return new ChannelTitleItem(this, data);
			case 3:
			case 5:
				Log.w("Channels", "ChannelThumb type " + thumbType + " is not implemented yet. Falling back to normal type.");
				return new ChannelThumbCell(this, data);
			case 4:
				return new ChannelIconItem(this, data);
			case 6:
				return new EventChannelThumbCell(this, data);
			default:
				throw new kotlin.NoWhenBranchMatchedException();
		}
	}

	@Override
	public String getTitle2() {
		return channel.localizedTitle(getLocaleConfig());
	}

	public final kotlin.Lazy params;
}
