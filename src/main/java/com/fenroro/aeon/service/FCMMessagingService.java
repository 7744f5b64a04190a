package com.fenroro.aeon.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.fenroro.aeon.R;
import com.fenroro.aeon.activity.LandingActivity;
import com.fenroro.aeon.utils.SharedPreferenceUtil;

/**
 * Receives Firebase Cloud Messaging callbacks. Each incoming message is shown as a notification,
 * and a new token is stored for HomeActivity to register with the server.
 */
public class FCMMessagingService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // A notification message carries its own title and body; a data message carries them as
        // "title" and "body".
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
        }
        sendNotification(this, title, body);
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        SharedPreferenceUtil.getInstance(this).setPushToken(token);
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
     * Builds and shows one notification, titled with the ticker, that opens LandingActivity when
     * tapped and dismisses itself after the tap.
     */
    private void sendNotification(Context context, String ticker, String contentText) {
        /** create notification content */
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, LandingActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same PendingIntent
        // rather than create a new one. Android 12 requires FLAG_IMMUTABLE or FLAG_MUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "-1")
                .setTicker(ticker)
                .setSmallIcon(R.mipmap.logo_aeon_white_header)
                .setContentTitle(ticker)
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
            // From Android 8 a notification shows only on a created channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel("-1", getString(R.string._03_notification_page_title), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The fixed id 0 makes each new notification replace the previous one instead of
            // stacking.
            nm.notify(0, notificationBuilder.build());
        }
    }
}
