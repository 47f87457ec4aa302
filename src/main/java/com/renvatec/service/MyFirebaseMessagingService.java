/*
 * Receives Firebase Cloud Messaging pushes and turns a data payload into a PromotionModel built
 * from its string fields. onMessageReceived passes any non-empty data map to handleDataMessage.
 * When the app is in the foreground, handleDataMessage broadcasts the model locally. Otherwise it
 * posts a status-bar notification whose tap opens PromotionDetailActivity, picking the plain or
 * big-image form by whether ImagePromotionPath is empty. Exceptions during handling are logged and
 * swallowed, so a malformed payload produces no notification and no crash.
 */
package com.renvatec.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renvatec.rest_api.modules.PromotionModel;
import com.renvatec.ui_activities.PromotionDetailActivity;
import com.renvatec.utils.NotificationUtils;

import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();

    /**
     * Reassigned with a fresh NotificationUtils by each show helper, so it only holds the instance
     * from the latest status-bar notification.
     */
    private NotificationUtils notificationUtils;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From fcm thing: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;


        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            // Keeps a failure in parsing or display from propagating out of the messaging
            // callback; only the exception message is logged.
            try {
                handleDataMessage(remoteMessage);
            } catch (Exception e) {
                Log.e(TAG, "Exception: " + e.getMessage());
            }
        }


    }

    /**
     * Foreground-only path that sends the raw text under the "message" extra on the local
     * "pushNotification" action and plays a sound; when the app is in the background it does
     * nothing.
     */
    private void handleNotification(String message) {
        if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
            // app is in foreground, broadcast the push message
            Intent pushNotification = new Intent("pushNotification");
            pushNotification.putExtra("message", message);
            LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

            // play notification sound
            NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
            notificationUtils.playNotificationSound();
        }
    }

    /**
     * Each promotion field is read by key from the data map, so a missing key puts null into the
     * model rather than failing.
     */
    private void handleDataMessage(RemoteMessage remoteMessage) {


        try {

            String id = remoteMessage.getData().get("PromotionID");
            String notificationTitle = remoteMessage.getData().get("NotificationTitle");
            String notificationMessage = remoteMessage.getData().get("NotificationMessage");
            String description = remoteMessage.getData().get("Description");
            String targetCountry = remoteMessage.getData().get("TargetCountry");
            String companyLogo = remoteMessage.getData().get("CompanyLogoPath");
            String imagePath = remoteMessage.getData().get("ImagePromotionPath");
            String validDate = remoteMessage.getData().get("ValidDate");
            // Boolean.valueOf on a String is true only for "true", ignoring case, so a missing or
            // any other value gives false.
            Boolean reDeem = Boolean.valueOf(remoteMessage.getData().get("ReDeem"));

            PromotionModel promotionModel = new PromotionModel(id, notificationTitle,
                    notificationMessage, description, targetCountry, companyLogo, imagePath, validDate, reDeem);

            // Current time in epoch milliseconds, handed to the notification helpers as a decimal
            // string timestamp.
            Date date = new Date();
            long timeMilli = date.getTime();

            //check if application is in background (not showing)
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {

                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                // Receivers registered for the "pushNotification" action read the model under the
                // "promotionModel" extra, the same key the status-bar intent uses below.
                pushNotification.putExtra("promotionModel", promotionModel);
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);

                NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());

            } else {
                // app is in background, show the notification in the status bar
                Intent resultIntent = new Intent(getApplicationContext(), PromotionDetailActivity.class);
                resultIntent.putExtra("promotionModel", promotionModel);

                // A null or empty image path picks the text-only notification; otherwise the image
                // path and company logo go to the big-image variant.
                if (TextUtils.isEmpty(imagePath)) {
                    showNotificationMessage(getApplicationContext(), notificationTitle, notificationMessage, Long.toString(timeMilli), resultIntent);
                } else {
                    showNotificationMessageWithBigImage(getApplicationContext(), notificationTitle, notificationMessage, Long.toString(timeMilli), resultIntent, imagePath, companyLogo);
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "Exceptionnn: " + e.getMessage());
        }

    }

    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        notificationUtils = new NotificationUtils(context);
        // NEW_TASK together with CLEAR_TASK makes a tap start PromotionDetailActivity in a fresh
        // task, clearing any activities already in that task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent);
    }

    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl, String companyLogo) {
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, imageUrl, companyLogo);
    }
}
