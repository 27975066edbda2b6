/*
 * View model for a ticket screen shown in a channel context. The constructor takes the event
 * channel from the parent context and precomputes its title, formatted date range and location
 * text. It also takes the current user's full name as organizerName. Each of these is null when
 * its source is missing. The style and the QR code bitmap are built lazily from the navigation
 * params: "style" feeds a TicketStyle and "qrCodeText" becomes a QR bitmap.
 */
package app.ticket;

import android.graphics.Bitmap;

import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import app.article.entity.Channel;
import app.json.JsonValue;
import app.json.RawJsonUtils;
import app.observe.BaseViewModel;
import app.pagetype.WidgetField;
import app.profile.User;

import java.util.Date;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.glxn.qrgen.android.QRCode;

public final class TicketViewModel extends BaseViewModel {
    public final String eventDate;
    public final String eventLocation;
    public final String organizerName;
    public final String eventTitle;
    public final Channel ticketEvent;
    public final Lazy style;
    public final Lazy qrCode;
    public final ChannelContext context;
    public final Map<String, Object> params;

    public TicketViewModel(ChannelContext context, Map<String, ? extends Object> properties) {
        this.context = context;
        this.params = (Map<String, Object>) properties;
        // Created before the other fields are filled, which is fine because StyleSupplier only
        // runs on first read.
        this.style = LazyKt.lazy(new StyleSupplier());

        Context2 parentContext = context.parentContext;

        // The ticket's event is the parent channel; when the parent is not a channel context every
        // event-derived field stays null.
        if (!(parentContext instanceof ChannelContext)) {
            parentContext = null;
        }
        ChannelContext channelContext = (ChannelContext) parentContext;
        this.ticketEvent = channelContext != null ? channelContext.channel : null;
        this.eventTitle = this.ticketEvent != null ? this.ticketEvent.localizedTitle(context.getLocaleConfig()) : null;

        Channel channel = this.ticketEvent;
        Date eventStartDate = channel != null ? channel.getEventStartDate() : null;
        // A date range is formatted only when a start date exists; the end date is passed as
        // returned, along with the app context.
        if (eventStartDate != null) {
            this.eventDate = context.getConfig().formatDateRange(eventStartDate, this.ticketEvent.getEventEndDate(), context.getAnalytics().getAppContext());
        } else {
            this.eventDate = null;
        }

        Channel channel2 = this.ticketEvent;
        JsonValue infoProperty = channel2 != null ? channel2.getInfoProperty(WidgetField.LOCATION) : null;
        // Location comes from the channel's LOCATION info property cast to String; without the
        // channel or the property it is null.
        if (infoProperty != null) {
            this.eventLocation = infoProperty.castTo(String.class, false);
        } else {
            this.eventLocation = null;
        }

        // Taken from the context's current user; null when there is none.
        User user = context.getCurrentState();
        this.organizerName = user != null ? user.getFullName() : null;
        this.qrCode = LazyKt.lazy(new QrCodeSupplier());
    }

    public final class StyleSupplier extends Lambda<TicketStyle> implements Function0<TicketStyle> {
        public StyleSupplier() {
            super(0);
        }

        @Override
        public final TicketStyle invoke() {
            ChannelContext channelContext = TicketViewModel.this.context;
            Map<String, Object> map = TicketViewModel.this.params;
            Map<String, ? extends Object> map2 = null;

            if (map != null) {
                // Without params the map stays null and TicketStyle gets null properties, falling
                // back to its own defaults.
                map2 = RawJsonUtils.valueAt(map, "style").castTo(Map.class, false);
            }
            return new TicketStyle(channelContext, map2);
        }
    }

    public final class QrCodeSupplier extends Lambda<Bitmap> implements Function0<Bitmap> {
        public QrCodeSupplier() {
            super(0);
        }

        @Override
        public final Bitmap invoke() {
            Map<String, Object> map = TicketViewModel.this.params;
            // Null when params are missing or carry no qrCodeText; since this runs inside a lazy,
            // the bitmap is generated once and reused.
            if (map != null) {
                String str = RawJsonUtils.valueAt(map, "qrCodeText").castTo(String.class, false);
                if (str != null) {
                    // 288x288 pixel QR code of the ticket text
                    return QRCode.from(str).withSize(288, 288).bitmap();
                }
            }
            return null;
        }
    }
}
