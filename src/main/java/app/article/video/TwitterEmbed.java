/*
 * Renders a tweet media item as HTML. The output is a blockquote holding the item's stored
 * "content" text, followed by a script tag whose source comes from the "main" theme's tweet-script
 * value. It returns null when either piece is absent.
 */
package app.article.video;

import kotlin.Pair;
import a0.v.c.Intrinsics;

import app.article.detail.ArticleContext;
import app.json.RawJsonUtils;
import app.markup.Element;
import app.markup.HtmlTag;
import app.theme.StyleKey;
import app.theme.Theme;

import java.util.Map;

public final class TwitterEmbed extends MediaItem {
    public TwitterEmbed(Map<String, ?> data, MediaType type) {
        super(data, type);
    }

    @Override
    public String toHtml(ArticleContext articleContext) {
        // A null articleContext never gets past this block: if the helper call returns, throw null
        // still raises a NullPointerException.
        if (articleContext == null) {
            Intrinsics.g("articleContext");
            throw null;
        }
        String content = RawJsonUtils.valueAt(data, "content").castTo(String.class, true);
        if (content != null) {
            // The theme is loaded on every call, using the current article's config.
            Object twitterScript = Theme.Companion.loadTheme("main", articleContext.getConfig()).resolve(StyleKey.TWITTER_EMBED_SCRIPT);
            if (twitterScript != null) {
                // The two rendered elements are joined by a newline character. The script tag gets
                // an "async" attribute with a null value and an empty child list.
                return new Element(
                        HtmlTag.BLOCKQUOTE,
                        e.d.a.b.c.q.d.g2(new Pair<>("class", "twitter-tweet"), new Pair<>("lang", "en")),
                        content
                ).render() + '\n' + new Element(
                        HtmlTag.SCRIPT,
                        e.d.a.b.c.q.d.g2(
                                new Pair<>("async", null),
                                new Pair<>("src", twitterScript),
                                new Pair<>("charset", "utf-8")
                        ),
                        new java.util.ArrayList<>()
                ).render();
            }
        }
        // Null means this item contributes no HTML.
        return null;
    }
}
