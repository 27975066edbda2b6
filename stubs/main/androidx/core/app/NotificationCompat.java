// Stand-in for androidx.core.app.NotificationCompat (androidx.core, not served): the Builder, styles and
// actions the app uses, building a real android.app.Notification.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.List;

public class NotificationCompat {
    public static final int PRIORITY_LOW = -1;
    public static final int VISIBILITY_PRIVATE = 0;

    public static class Builder {
        private final Notification.Builder platform;
        private Style style;
        private int priority;

        public Builder(Context context, String channelId) {
            platform = new Notification.Builder(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            platform.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            platform.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            platform.setContentText(text);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            platform.setContentIntent(intent);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            platform.setLargeIcon(icon);
            return this;
        }

        public Builder setSound(Uri sound) {
            platform.setSound(sound);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            platform.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setProgress(int max, int progress, boolean indeterminate) {
            platform.setProgress(max, progress, indeterminate);
            return this;
        }

        public Builder setCategory(String category) {
            platform.setCategory(category);
            return this;
        }

        public Builder setVisibility(int visibility) {
            platform.setVisibility(visibility);
            return this;
        }

        public Builder setGroup(String groupKey) {
            platform.setGroup(groupKey);
            return this;
        }

        public Builder setColor(int argb) {
            platform.setColor(argb);
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            platform.setPriority(priority);
            return this;
        }

        public int getPriority() {
            return priority;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder addAction(Action action) {
            platform.addAction(action.toPlatform());
            return this;
        }

        public Notification build() {
            if (style != null) {
                platform.setStyle(style.toPlatform());
            }
            return platform.build();
        }
    }

    public abstract static class Style {
        abstract Notification.Style toPlatform();
    }

    public static class BigTextStyle extends Style {
        private CharSequence bigText;

        public BigTextStyle() {
        }

        public BigTextStyle bigText(CharSequence text) {
            bigText = text;
            return this;
        }

        @Override
        Notification.Style toPlatform() {
            return new Notification.BigTextStyle().bigText(bigText);
        }
    }

    public static class MessagingStyle extends Style {
        private final Person user;
        private final List<Message> messages = new ArrayList<>();
        private CharSequence conversationTitle;
        private Boolean groupConversation;

        public MessagingStyle(Person user) {
            if (TextUtils.isEmpty(user.name)) {
                throw new IllegalArgumentException("User's name must not be empty.");
            }
            this.user = user;
        }

        @Deprecated
        public MessagingStyle(CharSequence userDisplayName) {
            this(new Person.Builder().setName(userDisplayName).build());
        }

        public CharSequence getConversationTitle() {
            return conversationTitle;
        }

        public MessagingStyle setConversationTitle(CharSequence conversationTitle) {
            this.conversationTitle = conversationTitle;
            return this;
        }

        public boolean isGroupConversation() {
            return groupConversation != null && groupConversation;
        }

        public MessagingStyle setGroupConversation(boolean isGroupConversation) {
            groupConversation = isGroupConversation;
            return this;
        }

        public MessagingStyle addMessage(Message message) {
            if (message != null) {
                messages.add(message);
            }
            return this;
        }

        @Override
        Notification.Style toPlatform() {
            Notification.MessagingStyle style = new Notification.MessagingStyle(user.toAndroidPerson());
            style.setConversationTitle(conversationTitle);
            style.setGroupConversation(isGroupConversation());
            for (Message message : messages) {
                style.addMessage(message.toPlatform());
            }
            return style;
        }

        public static final class Message {
            private final CharSequence text;
            private final long timestamp;
            private final Person person;

            public Message(CharSequence text, long timestamp, Person person) {
                this.text = text;
                this.timestamp = timestamp;
                this.person = person;
            }

            Notification.MessagingStyle.Message toPlatform() {
                return new Notification.MessagingStyle.Message(text, timestamp,
                        person != null ? person.toAndroidPerson() : null);
            }
        }
    }

    public static class Action {
        private final IconCompat icon;
        private final CharSequence title;
        private final PendingIntent actionIntent;
        private final List<RemoteInput> remoteInputs;

        Action(IconCompat icon, CharSequence title, PendingIntent actionIntent, List<RemoteInput> remoteInputs) {
            this.icon = icon;
            this.title = title;
            this.actionIntent = actionIntent;
            this.remoteInputs = remoteInputs;
        }

        Notification.Action toPlatform() {
            Notification.Action.Builder builder =
                    new Notification.Action.Builder(icon != null ? icon.toIcon() : null, title, actionIntent);
            for (RemoteInput remoteInput : remoteInputs) {
                builder.addRemoteInput(remoteInput.toPlatform());
            }
            return builder.build();
        }

        public static final class Builder {
            private final IconCompat icon;
            private final CharSequence title;
            private final PendingIntent intent;
            private final List<RemoteInput> remoteInputs = new ArrayList<>();

            public Builder(IconCompat icon, CharSequence title, PendingIntent intent) {
                this.icon = icon;
                this.title = title;
                this.intent = intent;
            }

            public Builder addRemoteInput(RemoteInput remoteInput) {
                if (remoteInput != null) {
                    remoteInputs.add(remoteInput);
                }
                return this;
            }

            public Action build() {
                return new Action(icon, title, intent, new ArrayList<>(remoteInputs));
            }
        }
    }
}
