package app.config2;

import kotlin.Lazy;
import a0.v.c.Intrinsics;
import app.article.detail.ChannelContext;
import app.article.detail.Context2;
import app.json.RawJsonUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ChannelSelectorConfig extends ConfigDefinition {
    public final Lazy clock$delegate = e.d.a.b.c.q.d.N1(ClockFactory.INSTANCE);

    public final Date getFutureDate(AppConfig config) {
        long now = ((Calendar)this.clock$delegate.getValue()).getTimeInMillis();
        long futureMillis = config.getAppSettings().getEventRelevanceAfter() + now;
        return new Date(futureMillis);
    }

    public final Date getPastDate(AppConfig config) {
        return new Date(((Calendar)this.clock$delegate.getValue()).getTimeInMillis() - config.getAppSettings().getEventRelevanceBefore());
    }

    public final boolean isLive(Date startDate, Date endDate, Context2 context) {
        Date pastDate = this.getPastDate(context.getConfig());
        Date futureDate = this.getFutureDate(context.getConfig());
        return startDate.compareTo(pastDate) <= 0 && endDate.compareTo(futureDate) > 0;
    }

    public final boolean isPast(Date eventDate, Context2 context) {
        return eventDate.compareTo(this.getFutureDate(context.getConfig())) < 0;
    }

    public final boolean isUpcoming(Date eventDate, Context2 context) {
        return eventDate.compareTo(this.getPastDate(context.getConfig())) > 0;
    }

    @Override
    public boolean matches(Context2 context) {
        if (context == null) {
            Intrinsics.throwParameterIsNullException("context");
            throw null;
        }
        boolean isChannel = context instanceof ChannelContext;
        boolean result = false;
        if (!isChannel) {
            return false;
        }
        Map<String, Object> include = this.include;
        if (include != null) {
            Object ids = RawJsonUtils.valueAt(include, "id").castTo(List.class, true);
            List idList = (List) (!(ids instanceof List) ? null : ids);
            if (idList == null || idList.isEmpty()) {
                idList = null;
            }
            if (idList != null && !idList.contains(String.valueOf(((ChannelContext) context).channel.getId()))) {
                return false;
            }
            Object types = RawJsonUtils.valueAt(this.include, "type").castTo(List.class, true);
            List typeList = (List) (!(types instanceof List) ? null : types);
            if (typeList == null || typeList.isEmpty()) {
                typeList = null;
            }
            if (typeList != null && !typeList.contains(String.valueOf(((ChannelContext) context).channel.getType()))) {
                return false;
            }
            Boolean liveEvent = RawJsonUtils.valueAt(this.include, "liveEvent").asBoolean();
            if (liveEvent != null) {
                if (liveEvent) {
                    ChannelContext channelContext = (ChannelContext) context;
                    if (channelContext.channel.isEventChannel() && channelContext.channel.getEventStartDate() != null && channelContext.channel.getEventEndDate() != null) {
                        Date eventStartDate = channelContext.channel.getEventStartDate();
                        if (eventStartDate == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Date eventEndDate = channelContext.channel.getEventEndDate();
                        if (eventEndDate == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        result = this.isLive(eventStartDate, eventEndDate, context);
                    }
                }
                return result;
            }
            Boolean pastEvent = RawJsonUtils.valueAt(this.include, "pastEvent").asBoolean();
            if (pastEvent != null) {
                if (pastEvent) {
                    ChannelContext channelContext = (ChannelContext) context;
                    if (channelContext.channel.isEventChannel() && channelContext.channel.getEventEndDate() != null) {
                        Date eventEndDate = channelContext.channel.getEventEndDate();
                        if (eventEndDate == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        result = this.isPast(eventEndDate, context);
                    }
                }
                return result;
            }
            Boolean upcomingEvent = RawJsonUtils.valueAt(this.include, "upcomingEvent").asBoolean();
            if (upcomingEvent != null) {
                if (upcomingEvent) {
                    ChannelContext channelContext = (ChannelContext) context;
                    if (channelContext.channel.isEventChannel() && channelContext.channel.getEventStartDate() != null) {
                        Date eventStartDate = channelContext.channel.getEventStartDate();
                        if (eventStartDate == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        result = this.isUpcoming(eventStartDate, context);
                    }
                }
                return result;
            }
        }
        Map<String, Object> exclude = this.exclude;
        if (exclude != null) {
            result = true; // an exclude rule on events leaves every other channel in
            Object ids = RawJsonUtils.valueAt(exclude, "id").castTo(List.class, true);
            List idList = (List) (!(ids instanceof List) ? null : ids);
            if (idList == null || idList.isEmpty()) {
                idList = null;
            }
            if (idList != null && idList.contains(String.valueOf(((ChannelContext) context).channel.getId()))) {
                return false;
            }
            Object types = RawJsonUtils.valueAt(this.exclude, "type").castTo(List.class, true);
            List typeList = (List) (!(types instanceof List) ? null : types);
            if (typeList == null || typeList.isEmpty()) {
                typeList = null;
            }
            if (typeList != null && typeList.contains(String.valueOf(((ChannelContext) context).channel.getType()))) {
                return false;
            }
            Boolean liveEvent = RawJsonUtils.valueAt(this.exclude, "liveEvent").asBoolean();
            if (liveEvent != null) {
                if (liveEvent) {
                    ChannelContext channelContext = (ChannelContext) context;
                    if (channelContext.channel.isEventChannel() && channelContext.channel.getEventStartDate() != null && channelContext.channel.getEventEndDate() != null) {
                        Date eventStartDate = channelContext.channel.getEventStartDate();
                        if (eventStartDate == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        Date eventEndDate = channelContext.channel.getEventEndDate();
                        if (eventEndDate == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (this.isLive(eventStartDate, eventEndDate, context)) {
                            result = false;
                        }
                    }
                }
                return result;
            }
            Boolean pastEvent = RawJsonUtils.valueAt(this.exclude, "pastEvent").asBoolean();
            if (pastEvent != null) {
                if (pastEvent) {
                    ChannelContext channelContext = (ChannelContext) context;
                    if (channelContext.channel.isEventChannel() && channelContext.channel.getEventEndDate() != null) {
                        Date eventEndDate = channelContext.channel.getEventEndDate();
                        if (eventEndDate == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (this.isPast(eventEndDate, context)) {
                            result = false;
                        }
                    }
                }
                return result;
            }
            Boolean upcomingEvent = RawJsonUtils.valueAt(this.exclude, "upcomingEvent").asBoolean();
            if (upcomingEvent != null) {
                if (upcomingEvent) {
                    ChannelContext channelContext = (ChannelContext) context;
                    if (channelContext.channel.isEventChannel() && channelContext.channel.getEventStartDate() != null) {
                        Date eventStartDate = channelContext.channel.getEventStartDate();
                        if (eventStartDate == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                        if (this.isUpcoming(eventStartDate, context)) {
                            result = false;
                        }
                    }
                }
                return result;
            }
        }
        return true;
    }

    public ChannelSelectorConfig(Map rawData) {
        super(rawData);
        if (rawData == null) {
            Intrinsics.throwParameterIsNullException("rawData");
        }

    }
}
