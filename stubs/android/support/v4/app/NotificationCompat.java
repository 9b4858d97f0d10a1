// Stand-in for the Android support library's NotificationCompat (Builder; a_2 = BigPictureStyle, c_2 = InboxStyle): hands on to Android's own Notification.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context) {
            builder = new Notification.Builder(context);
        }

        public Builder setContentTitle(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(String text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setTicker(String ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setWhen(long when) {
            builder.setWhen(when);
            return this;
        }

        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Builder setCategory(String category) {
            builder.setCategory(category);
            return this;
        }

        public Builder setNumber(int number) {
            builder.setNumber(number);
            return this;
        }

        public Builder setChannelId(String channelId) {
            builder.setChannelId(channelId);
            return this;
        }

        public Builder setStyle(Style style) {
            builder.setStyle(style.style);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }

    /** The common superclass of the styles: holds Android's own style. */
    public abstract static class Style {
        final Notification.Style style;

        Style(Notification.Style style) {
            this.style = style;
        }
    }

    /** BigPictureStyle. */
    public static class a_2 extends Style {
        public a_2() {
            super(new Notification.BigPictureStyle());
        }

        /** bigPicture */
        public a_2 a(Bitmap picture) {
            ((Notification.BigPictureStyle) style).bigPicture(picture);
            return this;
        }
    }

    /** InboxStyle. */
    public static class c_2 extends Style {
        public c_2() {
            super(new Notification.InboxStyle());
        }

        /** addLine */
        public c_2 a(String line) {
            ((Notification.InboxStyle) style).addLine(line);
            return this;
        }
    }
}
