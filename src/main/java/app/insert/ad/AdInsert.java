/*
 * Ad insert read from a raw JSON map. It parses its id from the "id" entry as text at construction
 * and defers most other fields to Kotlin lazies, each of which reads the map on first use and
 * caches the result. The targeting lazy feeds the page index and the channel match. The portrait
 * block feeds the ad URL, with the landscape block as fallback. buildItem wraps the insert in an
 * AdCell, and getIndex and isSupported expose the page index and the channel match.
 */
package app.insert.ad;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import a0.v.c.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import app.article.detail.ItemContext;
import app.article.entity.Channel;
import app.grid.CellItem;
import app.insert.Insert2;
import app.insert.InsertType;
import app.json.RawJsonUtils;

import okhttp3.HttpUrl;

import java.util.Map;

public final class AdInsert extends Insert2 {

    public final Lazy portraitInfo;
    public final Lazy landscapeInfo;
    public final boolean isAdPlugin;
    public final Lazy adUrl;
    public final Lazy targeting;
    public final Lazy pageIndex;
    public final Lazy channelMatch;
    public final Integer adId;
    public final InsertType type;

    public AdInsert(Map<String, ? extends Object> map, Context2 context2, InsertType insertType) {
        // Insert2 computes its unique key inside this super call, before adId below is assigned.
        super("ads", map, context2);
        if (insertType == null) {
            Intrinsics.g("type");
            throw null;
        }
        this.type = insertType;
        String str = RawJsonUtils.valueAt(map, "id").castTo(String.class, false);
        // The id is parsed from text, so a non-numeric string throws NumberFormatException out of
        // the constructor; when the read gives null, adId is null.
        this.adId = str != null ? Integer.valueOf(Integer.parseInt(str)) : null;
        this.isAdPlugin = this.type == InsertType.AD_PLUGIN;
        SizeLazy sizeLazy = new SizeLazy(map);
        LazyKt.lazy(sizeLazy);
        OrientationLazy orientationLazy2 = new OrientationLazy(1, map);
        // None of these blocks is parsed yet; each lazy reads the map only on the first getValue
        // and then keeps that result.
        Lazy lazyImpl2 = LazyKt.lazy(orientationLazy2);
        this.portraitInfo = lazyImpl2;
        OrientationLazy orientationLazy3 = new OrientationLazy(0, map);
        Lazy lazyImpl3 = LazyKt.lazy(orientationLazy3);
        this.landscapeInfo = lazyImpl3;
        Lazy lazyImpl4 = LazyKt.lazy(new ParentInsertSource());
        // adUrl tries the portrait source first and falls back to the landscape source.
        this.adUrl = lazyImpl4;
        TargetingLazy targetingLazy = new TargetingLazy(map);
        Lazy lazyImpl5 = LazyKt.lazy(targetingLazy);
        this.targeting = lazyImpl5;
        LazyKt.lazy(new InlineSource());
        PageIndexSource pageIndexSource = new PageIndexSource();
        Lazy lazyImpl7 = LazyKt.lazy(pageIndexSource);
        this.pageIndex = lazyImpl7;
        ChannelMatchSource channelMatchSource = new ChannelMatchSource(context2);
        this.channelMatch = LazyKt.lazy(channelMatchSource);
    }

    /**
     * Static accessor used by the inner lambdas; it forces the targeting lazy, which gives null
     * when the map has no readable targeting block.
     */
    public static final Map targetingOf(AdInsert adInsert) {
        return (Map) adInsert.targeting.getValue();
    }

    @Override
    public Integer getIndex() {
        return (Integer) this.pageIndex.getValue();
    }

    @Override
    public boolean isSupported() {
        return ((Boolean) this.channelMatch.getValue()).booleanValue();
    }

    @Override
    public Integer getNumericId() {
        // Replaces Insert2's id, which was read as a double, with the id parsed from text.
        return this.adId;
    }

    @Override
    public CellItem buildItem() {
        // Each call creates a new AdCell with a fresh ItemContext over this insert and its
        // context.
        return new AdCell(this, new ItemContext(this, this.context));
    }

    /**
     * Returns the portrait AdInfo, parsed on first use, or null when the map has no portrait
     * block.
     */
    public final AdInfo getParentInsert() {
        return (AdInfo) this.portraitInfo.getValue();
    }

    /**
     * Builds the ad URL. The portrait source string is converted first and kept only when the
     * conversion is non-null. Otherwise the landscape source's conversion is returned as is, which
     * may be null. For example, a portrait block with no source and a landscape block with one
     * give the landscape result.
     */
    public final class ParentInsertSource extends Lambda<HttpUrl> implements Function0<HttpUrl> {
        public ParentInsertSource() {
            super(0);
        }

        @Override
        public HttpUrl invoke() {
            AdInfo info = AdInsert.this.getParentInsert();
            if (info != null) {
                String url = info.source;
                if (url != null) {
                    HttpUrl parsed = e.d.a.b.c.q.d.V2(url);
                    if (parsed != null) {
                        return parsed;
                    }
                }
            }
            AdInfo fallbackInfo = (AdInfo) AdInsert.this.landscapeInfo.getValue();
            if (fallbackInfo != null) {
                String fallbackUrl = fallbackInfo.source;
                if (fallbackUrl != null) {
                    return e.d.a.b.c.q.d.V2(fallbackUrl);
                }
            }
            return null;
        }
    }

    /**
     * Compares the targeting "type" entry against "inline"; with no targeting, the value compared
     * is null.
     */
    public final class InlineSource extends Lambda<Boolean> implements Function0<Boolean> {
        public InlineSource() {
            super(0);
        }

        @Override
        public Boolean invoke() {
            Map map = AdInsert.targetingOf(AdInsert.this);
            String typeName = map != null ? (String) RawJsonUtils.valueAt(map, "type").castTo(String.class, true) : null;
            return Intrinsics.a(typeName, "inline");
        }
    }

    public final class PageIndexSource extends Lambda<Integer> implements Function0<Integer> {
        public PageIndexSource() {
            super(0);
        }

        /**
         * Converts the targeting page into a zero-based index clamped at 0: page 3 gives 2, page 0
         * or any negative page gives 0, and missing targeting or a missing page gives null.
         */
        @Override
        public Integer invoke() {
            Number numberValueOf;
            Map map = AdInsert.targetingOf(AdInsert.this);
            Integer numG = map != null ? RawJsonUtils.valueAt(map, "page").asInt() : null;
            // pages are 1-based in the targeting data
            if (numG != null) {
                numberValueOf = Integer.valueOf(numG.intValue() - 1);
            } else {
                numberValueOf = null;
            }
            if (numberValueOf != null) {
                Integer numValueOf = Integer.valueOf(numberValueOf.intValue());
                if (numValueOf >= 0) {
                    return numValueOf;
                }
                return 0;
            }
            return null;
        }
    }

    /**
     * Decides whether the ad targets the current channel. The channel id of a ChannelContext is
     * turned into text and compared with the targeting "channel" entry, or the entry is "*". With
     * no channel entry the answer is false; for example, channel 42 and entry "42" give true.
     */
    public final class ChannelMatchSource extends Lambda<Boolean> implements Function0<Boolean> {
        public final Context2 context;

        public ChannelMatchSource(Context2 context) {
            super(0);
            this.context = context;
        }

        @Override
        public Boolean invoke() {
            Context2 contextB = this.context;
            if (!(contextB instanceof ChannelContext)) {
                contextB = null;
            }
            ChannelContext channelContext = (ChannelContext) contextB;
            Channel channel;
            Long channelId;
            if (channelContext != null && (channel = channelContext.channel) != null) {
                channelId = channel.getId();
            } else {
                channelId = null;
            }
            // A non-channel context or a missing channel becomes the text "null", so only a
            // targeting channel of "null" or "*" matches it.
            String currentChannel = String.valueOf(channelId);
            Map map = AdInsert.targetingOf(AdInsert.this);
            String targetChannel = null;
            if (map != null) {
                targetChannel = RawJsonUtils.valueAt(map, "channel").castTo(String.class, false);
            }
            // "*" targets every channel
            return targetChannel != null && (Intrinsics.a(currentChannel, targetChannel) || Intrinsics.a(targetChannel, "*"));
        }
    }
}
