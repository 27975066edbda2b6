/*
 * Styling for an event ticket card in a channel context. The constructor translates the event,
 * date, location and participant headers through the context's locale config. It also reads the
 * upper-case-meta flag, defaulting to true when the style omits it. The font aliases map title,
 * body and meta text colours to the light text colour and the background to the theme colour. The
 * close icon is resolved lazily.
 */
package app.ticket;

import app.article.detail.ChannelContext;
import app.i18n.StringKey;
import app.theme.CardStyle;
import app.theme.ComponentType;
import app.theme.StyleKey;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import a0.v.c.Intrinsics;

public final class TicketStyle extends CardStyle {

    public final boolean upperCase;
    public final String eventHeader;
    public final String dateHeader;
    public final String locationHeader;
    public final String participantHeader;
    public final Lazy closeAction;

    public TicketStyle(ChannelContext context, Map<String, ? extends Object> properties) {
        // default-argument constructor: the third argument is left to its default (mask 4)
        super(context, properties, null);

        // super has already received the context; this check only enforces the non-null contract
        // before the locale config is read.
        if (context == null) {
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        }
        this.eventHeader = context.getLocaleConfig().translateKey(StringKey.TICKET_EVENT_HEADER);
        this.dateHeader = context.getLocaleConfig().translateKey(StringKey.TICKET_DATE_HEADER);
        this.locationHeader = context.getLocaleConfig().translateKey(StringKey.TICKET_LOCATION_HEADER);
        this.participantHeader = context.getLocaleConfig().translateKey(StringKey.TICKET_PARTICIPANT_HEADER);
        this.closeAction = LazyKt.lazy(TicketCloseSupplier.instance);
        Boolean upperCaseMeta = getBoolean(StyleKey.UPPER_CASE_META);
        // Absent flag means true, so meta text is upper-cased unless the style explicitly sets
        // false.
        this.upperCase = upperCaseMeta != null ? upperCaseMeta.booleanValue() : true;
    }

    @Override
    public Map<StyleKey, StyleKey> getFontAliases() {
        // A new map is built on every call; getDefaultSource below ties this style to the event
        // ticket component.
        return MapsKt.mapOf(new Pair<>(StyleKey.TITLE_TEXT_COLOR, StyleKey.LIGHT_TEXT_COLOR), new Pair<>(StyleKey.BODY_TEXT_COLOR, StyleKey.LIGHT_TEXT_COLOR), new Pair<>(StyleKey.META_TEXT_COLOR, StyleKey.LIGHT_TEXT_COLOR), new Pair<>(StyleKey.BACKGROUND_COLOR, StyleKey.THEME_COLOR));
    }

    @Override
    public boolean isUpperCaseMeta() {
        return this.upperCase;
    }

    @Override
    public ComponentType getDefaultSource() {
        return ComponentType.EVENT_TICKET;
    }
}
