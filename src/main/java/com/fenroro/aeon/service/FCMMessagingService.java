package com.fenroro.aeon.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenroro.aeon.R;
import com.fenroro.aeon.activity.LandingActivity;

/**
 * Receives Firebase Cloud Messaging callbacks. Every override here only delegates to the base
 * class, so incoming messages are not turned into notifications.
 */
public class FCMMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onSendError(String s, Exception e) {
        super.onSendError(s, e);
    }

    /**
     * Builds and shows one notification that opens LandingActivity when tapped and dismisses
     * itself after the tap.
     */
    private void sendNotification(Context context, String ticker, String contentText) {
        /** create notification content */
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, LandingActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same PendingIntent
        // rather than create a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "-1")
                .setTicker(ticker)
                .setSmallIcon(R.mipmap.logo_aeon_white_header)
                .setContentTitle("Example Push 通知")
                .setAutoCancel(true)
                .setContentText(contentText)
                .setWhen(System.currentTimeMillis())
                .setVibrate(new long[]{500, 500, 500, 500, 500})
                .setLights(Color.BLUE, 1, 1);
        // Default sound and vibration are requested on top of the explicit vibration pattern set
        // above.
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        notificationBuilder.setContentIntent(pendingIntent);

        /** display notification */
        if (nm != null) {
            // The fixed id 0 makes each new notification replace the previous one instead of
            // stacking.
            nm.notify(0, notificationBuilder.build());
        }
    }
}
