/*
 * Builds analytics events as JSON text and wraps each in an AnalyticsEventData record. Each public
 * builder writes a body fragment and passes it to buildEnvelope, which adds the shared header
 * fields and returns a record with id 0. The fragment is an article action, a search query, or a
 * set or unset of one user preference. Article and search events use the message type "event", and
 * the three preference builders use "userPreferences".
 */
package analytics;

import a0.v.c.Intrinsics;
import a0.z.j;

import app.article.entity.MagazineArticle;
import app.json.MoshiHelper;
import app.text.StringHelpers;

public final class AnalyticsEventBuilder {
    public static final AnalyticsEventBuilder instance = new AnalyticsEventBuilder();

    /**
     * The output fields always come in this order: cdate as wall-clock milliseconds at build time,
     * then tz, deployType, msgtype, the literal "{online}" token, and last the caller's fragment.
     * msgtype is quoted here, so callers pass it bare, for example event. The id 0 is bound as
     * NULL by the DAO's insert statement.
     */
    public static AnalyticsEventData buildEnvelope(String str, String str2) {
        StringBuilder builder = new StringBuilder("\n  {\n    \"cdate\": ");
        builder.append(System.currentTimeMillis());
        builder.append(",\n    \"tz\": ");
        builder.append(AnalyticsClient.Companion.getUtcOffsetMinutes());
        builder.append(",\n    \"deployType\": ");
        builder.append("\"production\"");
        builder.append(",\n    \"msgtype\": \"");
        builder.append(str2);
        builder.append("\",\n    \"online\": \"{online}\",\n");
        builder.append(j.s(str, "    "));
        builder.append("\n  }\n");
        return new AnalyticsEventData(0, j.Q(builder.toString()));
    }

    /**
     * buildArticleEvent passes the mask 4, and 4 & 4 = 4 is nonzero, so the message type becomes
     * "event".
     */
    public static AnalyticsEventData buildArticleEvent$default(AnalyticsEventBuilder analyticsEventBuilder, String str, MagazineArticle magazineArticle, String str2, int i) {
        String eventType = (i & 4) != 0 ? "event" : null;
        StringBuilder sb = new StringBuilder("\n      \"type\": \"").append(str).append("\",\n      \"item\": ");
        sb.append(magazineArticle.getId());
        sb.append(",\n      \"source\": ");
        sb.append(magazineArticle.getSourceId());
        sb.append(",\n      \"item_type\": \"platform_article\",\n      \"source_type\": \"platform_source\",\n      ");
        // A channel id of -1 adds nothing after the source fields. Any other id, say 12, also
        // writes "collection": 12 and "collection_type": "platform_channel".
        sb.append(magazineArticle.getChannelId() == -1 ? "" : j.Q(new StringBuilder("\n        \"collection\": ").append(magazineArticle.getChannelId()).append(",\n        \"collection_type\": \"platform_channel\"\n      ").toString()));
        sb.append("\n    ");
        return analyticsEventBuilder.buildEnvelope(j.Q(sb.toString()), eventType);
    }

    /** An article event ("like_add", "bookmark_remove", ...) of the message type "event". */
    public static AnalyticsEventData buildArticleEvent(String name, MagazineArticle article) {
        return buildArticleEvent$default(instance, name, article, null, 4);
    }

    public static AnalyticsEventData buildSearchEvent$default(AnalyticsEventBuilder analyticsEventBuilder, String str, String str2, int i) {
        // buildSearchEvent passes the mask 2, and 2 & 2 is nonzero, which selects "event". The
        // query is placed as the "msg" value only after it passes through MoshiHelper.toJson2.
        String eventType = (i & 2) != 0 ? "event" : null;
        if (str == null) {
            Intrinsics.g("query");
            throw null;
        }
        return analyticsEventBuilder.buildEnvelope(j.Q("\n      \"type\": \"search\",\n      \"msg\": " + MoshiHelper.toJson2(str) + "\n    "), eventType);
    }

    /**
     * For key darkMode and true, the inner text is {"#set": { "darkMode": true } }. That text goes
     * through MoshiHelper.toJson2 and then follows "data": in an envelope of type userPreferences.
     */
    public static AnalyticsEventData setBooleanPreference(String str, boolean z) {
        if (str == null) {
            Intrinsics.g("key");
            throw null;
        }
        StringBuilder builder = new StringBuilder("\"data\": ");
        StringBuilder sb = new StringBuilder();
        sb.append("{\"#set\": { \"");
        sb.append(str);
        sb.append("\": ");
        sb.append(z);
        sb.append(" } }");
        builder.append(MoshiHelper.toJson2(sb.toString()));
        return buildEnvelope(builder.toString(), "userPreferences");
    }

    /**
     * For key lang, the inner text is {"#unset": [ "lang" ] }. It is then encoded and wrapped the
     * same way as the set variants.
     */
    public static AnalyticsEventData unsetPreference(String str) {
        if (str == null) {
            Intrinsics.g("key");
            throw null;
        }
        StringBuilder builder = new StringBuilder("\"data\": ");
        builder.append(MoshiHelper.toJson2("{\"#unset\": [ \"" + str + "\" ] }"));
        return buildEnvelope(builder.toString(), "userPreferences");
    }

    /**
     * str2 is appended exactly as given after the key. For the inner text to stay an object, the
     * caller must pass a JSON value such as 42 or "\"en\"".
     */
    public static AnalyticsEventData setPreference(String str, String str2) {
        if (str == null) {
            Intrinsics.g("key");
            throw null;
        }
        StringBuilder builder = new StringBuilder("\"data\": ");
        StringBuilder sb = new StringBuilder();
        sb.append("{\"#set\": { \"");
        sb.append(str);
        sb.append("\": ");
        sb.append(str2);
        sb.append(" } }");
        builder.append(MoshiHelper.toJson2(sb.toString()));
        return buildEnvelope(builder.toString(), "userPreferences");
    }

    /** A search event ("type": "search") of the message type "event". */
    public static AnalyticsEventData buildSearchEvent(String query) {
        return buildSearchEvent$default(instance, query, null, 2);
    }
}
