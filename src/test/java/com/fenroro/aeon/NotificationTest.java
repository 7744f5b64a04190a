/*
 * Checks notifications. A purchase makes the home bell show unread until the notification list has
 * been opened, and the list shows the purchase message with today's date. A push message received
 * by the messaging service is posted as a system notification, and a new push token is stored in
 * preferences.
 */
package com.fenroro.aeon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroro.aeon.activity.HomeActivity;
import com.fenroro.aeon.activity.NotificationsActivity;
import com.fenroro.aeon.service.FCMMessagingService;
import com.fenroro.aeon.utils.Utils;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class NotificationTest extends AppTest {

    @Test
    public void purchaseNotificationRingsTheBellUntilRead() {
        loggedInMember();
        String card = cardNumber();
        // The expected message says 25 points at Airport Road store, so store code "3" maps to
        // that store.
        backend.recordPurchase(card, 25, "3");
        // The current time goes through the same Utils.convertDateTime as the list, and only the
        // first 10 characters are compared below, so seconds passing does not break the test.
        String now = Utils.convertDateTime(LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")));

        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // The controller is kept so the same home can later be paused and resumed.
        waitUntil(() -> bell(home) == R.mipmap.white_24_notification_unread);

        click(home, R.id.btn_notification);
        NotificationsActivity list = next(home, NotificationsActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        waitUntil(() -> {
            // Each poll measures and lays out the list, because rows are only added during layout.
            recycler.measure(0, 0);
            recycler.layout(0, 0, 1080, 4000);
            return recycler.getChildCount() > 0 && recycler.getChildAt(0).findViewById(R.id.txt_date) != null;
        });
        assertEquals("Points earned", text(recycler, R.id.txt_title));
        assertEquals("You earned 25 points at Airport Road store.", text(recycler, R.id.txt_content));
        assertEquals(now.substring(0, 10), text(recycler, R.id.txt_date).substring(0, 10));

        // Coming back to home makes it reload its state, and having read the list turns the bell
        // back to its plain icon.
        controller.pause().resume();
        waitUntil(() -> bell(home) == R.mipmap.white_24_notification);
    }

    @Test
    public void pushMessageIsShownAndNewTokenIsKept() {
        FCMMessagingService service = Robolectric.buildService(FCMMessagingService.class).create().get();
        Bundle message = new Bundle();
        message.putString("title", "Weekend sale");
        message.putString("body", "Double points this weekend.");
        // The Bundle's title and body keys become the data of the RemoteMessage.
        service.onMessageReceived(new RemoteMessage(message));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Weekend sale", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Double points this weekend.", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        service.onNewToken("push-token-1");
        assertEquals("push-token-1", pref().getPushToken());
    }

    private static int bell(HomeActivity home) {
        // The bell state is the resource id its background drawable was created from.
        return shadowOf(home.findViewById(R.id.btn_notification).getBackground()).getCreatedFromResId();
    }

    private static String text(RecyclerView recycler, int id) {
        // Reads only the first row, the newest purchase in this test.
        return ((TextView) recycler.getChildAt(0).findViewById(id)).getText().toString();
    }
}
