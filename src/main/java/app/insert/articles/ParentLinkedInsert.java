/*
 * Insert that shows articles from another channel. Its params name a parent channel, for which a
 * ChannelContext is obtained, and a layout type that selects a carousel, bricks or bar item built
 * over that channel. Whenever a step yields nothing, buildItem returns null.
 */
package app.insert.articles;

import android.util.Log;

import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import app.grid.CellItem;
import app.grid.LayoutType;
import app.insert.Insert;
import app.insert.InsertItem;
import app.json.RawJsonUtils;

import java.util.Map;

public final class ParentLinkedInsert extends Insert {

    public ParentLinkedInsert(Map<String, ? extends Object> map, Context2 context2) {
        super(map, context2);
    }

    @Override
    public CellItem buildItem() {
        // Returns null when there are no params, no "parent" entry, or no channel context for that
        // parent.
        Map<String, Object> params = getParams();
        InsertItem item = null;
        if (params != null) {
            String parentId = RawJsonUtils.valueAt(params, "parent").castTo(String.class, true);
            if (parentId != null) {
                // resolves the parent channel, blocking until it is loaded
                ChannelContext channelContext = (ChannelContext) a0.v.c.k.T(null, new ParentContextCoroutine(this, parentId), 1, null);
                if (channelContext != null) {
                    // Params are read again for the type; a missing type, or one that
                    // LayoutType.Companion.fromValue cannot map, falls back to
                    // LayoutType.CAROUSEL.
                    Map<String, Object> typeParams = getParams();
                    String typeName;
                    LayoutType layoutType;
                    if (typeParams == null || (typeName = RawJsonUtils.valueAt(typeParams, "type").castTo(String.class, true)) == null
                            || (layoutType = LayoutType.Companion.fromValue(typeName)) == null) {
                        layoutType = LayoutType.CAROUSEL;
                    }
                    // Branches on the enum's declaration position: ordinal 3 builds the carousel
                    // insert, 4 the bricks insert and 5 the articles bar, while any other layout
                    // is logged and leaves the item null. Reordering LayoutType constants changes
                    // this mapping.
                    int ordinal = layoutType.ordinal();
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                Log.e("Inserts", layoutType + " is not supported for a Carousel!");
                            } else {
                                // Each item receives this insert, the resolved channel context and
                                // the result of a new getParams call.
                                item = new ArticlesBarInsert(this, channelContext, getParams());
                            }
                        } else {
                            item = new BricksInsert(this, channelContext, getParams());
                        }
                    } else {
                        item = new app.inserts.carousel.CarouselInsert(this, channelContext, getParams());
                    }
                }
            }
        }
        return item;
    }
}
