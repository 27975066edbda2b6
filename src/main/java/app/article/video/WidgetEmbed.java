/*
 * Renders a widget media item as an empty div. The div carries the widget type and instance id
 * read from the item's data, and null is returned if either is missing.
 */
package app.article.video;

import kotlin.Pair;
import a0.v.c.Intrinsics;

import app.article.detail.ArticleContext;
import app.json.RawJsonUtils;
import app.markup.Element;
import app.markup.HtmlTag;
import app.text.StringHelpers;

import java.util.Map;

public final class WidgetEmbed extends MediaItem {
    public WidgetEmbed(Map data, MediaType type) {
        super(data, type);
    }

    @Override
    public String toHtml(ArticleContext articleContext) {
        // A null articleContext always ends in a thrown exception here.
        if (articleContext == null) {
            Intrinsics.g("articleContext");
            throw null;
        }
        String widgetType = widgetType();
        if (widgetType != null) {
            String instance = RawJsonUtils.valueAt(data, "instance").castTo(String.class, false);
            if (instance != null) {
                // Both values are read from data again for each attribute. For example, widgettype
                // "poll" with instance "42" gives class "o4c-widget poll", data-id "42" and
                // data-type "poll".
                return new Element(
                        HtmlTag.DIV,
                        e.d.a.b.c.q.d.g2(
                                new Pair<>("class", StringHelpers.newBuilderWith("o4c-widget ").append(widgetType()).toString()),
                                new Pair<>("data-id", RawJsonUtils.valueAt(data, "instance").castTo(String.class, false)),
                                new Pair<>("data-type", widgetType())
                        ),
                        new java.util.ArrayList<>()
                ).render();
            }
        }
        return null;
    }

    /**
     * The key is the lowercase "widgettype". A null result makes toHtml return null.
     */
    public final String widgetType() {
        return RawJsonUtils.valueAt(data, "widgettype").castTo(String.class, false);
    }
}
