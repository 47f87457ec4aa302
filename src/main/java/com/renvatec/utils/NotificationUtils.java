/*
 * Builds and posts push notifications. When an image path is given, the picture is downloaded, and
 * a big-picture notification with an optional logo is posted. Without a picture, or when its
 * download fails, a big-text notification is posted instead. Every notification shares one channel
 * and taps through the PendingIntent made for its id.
 */
package com.renvatec.utils;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.renvatec.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import config.ApplicationConstants;
import timber.log.Timber;

/**
 * Status-bar notifications for push messages: a plain one, or one with the promotion's picture
 * (downloaded here, so call it off the main thread as the push service does).
 */
public class NotificationUtils {

    /**
     * On Android O and later, this id links each notification to the channel created in notify().
     */
    private static final String CHANNEL_ID = "promotions";
    private static final String IMAGE_HOST = "https://promo-images.example";
    private static final String LOGO_HOST = "https://cdn.example";

    private final Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent) {
        showNotificationMessage(title, message, timeStamp, intent, null, null);
    }

    public void showNotificationMessage(String title, String message, String timeStamp, Intent intent, String imageUrl, String logoUrl) {
        // A null or empty path skips the download, and a failed download also gives null, so both
        // lead to the plain notification.
        Bitmap picture = imageUrl == null || imageUrl.isEmpty() ? null : getBitmapFromURL(url(IMAGE_HOST, imageUrl));
        // The two styles use different ids, so a new notification replaces only the earlier one of
        // its own style.
        int id = picture == null ? ApplicationConstants.NOTIFICATION_ID : ApplicationConstants.NOTIFICATION_ID_BIG_IMAGE;
        NotificationCompat.Builder builder = builder(id, title, message, timeStamp, intent);
        if (picture == null) {
            notify(id, builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message)));
            return;
        }
        // The logo is fetched only when a picture was found, so a plain notification never
        // downloads it.
        Bitmap logo = logoUrl == null || logoUrl.isEmpty() ? null : getBitmapFromURL(url(LOGO_HOST, logoUrl));
        if (logo != null) {
            builder.setLargeIcon(logo);
        }
        notify(id, builder.setStyle(new NotificationCompat.BigPictureStyle()
                .setBigContentTitle(title).setSummaryText(message).bigPicture(picture)));
    }

    /** Each notification's tap keeps its own extras: its id is its PendingIntent's request code. */
    private NotificationCompat.Builder builder(int id, String title, String message, String timeStamp, Intent intent) {
        // FLAG_UPDATE_CURRENT puts the new intent's extras into an existing PendingIntent with the
        // same request code. FLAG_IMMUTABLE gives the explicit mutability that Android 12
        // requires.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_logo_verify_halal)
                .setContentTitle(title)
                .setContentText(message)
                .setWhen(getTimeMilliSec(timeStamp))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent);
    }

    private void notify(int id, NotificationCompat.Builder builder) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating an existing channel again does not reset
        // the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    mContext.getString(R.string.promotions), NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id, builder.build());
    }

    private static String url(String host, String path) {
        // Both "http" and "https" paths are used as they are, while "/promo/a.png" becomes
        // IMAGE_HOST + "/promo/a.png" because no slash is added.
        return path.startsWith("http") ? path : host + path;
    }

    /** Downloads a picture; null when it can't be had. */
    private Bitmap getBitmapFromURL(String strURL) {
        try {
            // The download runs on the calling thread.
            HttpURLConnection connection = (HttpURLConnection) new URL(strURL).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                // decodeStream returns null when the bytes are not an image, and that also leads
                // to the plain notification.
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            Timber.d("Notification image failed: " + e.getMessage());
            return null;
        }
    }

    public void playNotificationSound() {
        // getRingtone returns null when no sound can be found, and then nothing plays.
        Ringtone ringtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /** True when none of the app's processes is in the foreground. */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The list can be null, and in that case the app counts as in the background.
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // Only foreground processes are checked, and the app is in the foreground if any
                // of them lists its package.
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && process.pkgList != null) {
                    for (String pkg : process.pkgList) {
                        if (pkg.equals(context.getPackageName())) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * A null or non-numeric timestamp falls back to the current time.
     */
    private static long getTimeMilliSec(String timeStamp) {
        try {
            return Long.parseLong(timeStamp);
        } catch (NumberFormatException e) {
            return System.currentTimeMillis();
        }
    }
}
