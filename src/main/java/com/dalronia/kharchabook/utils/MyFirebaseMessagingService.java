/*
 * Handles incoming Firebase Cloud Messaging traffic. Each received message is logged as events,
 * and its "kbid" data value, if present, becomes the selected KB in SharedPrefData. When the
 * message carries a notification payload and notifications are enabled, a notification is posted
 * that reopens MainActivity. A refreshed registration token is saved in SharedPrefData and handed
 * to sendRegistrationToServer. All preference access goes through the SharedPrefData singleton, so
 * its setContext must have run before any message or token arrives; until then its preferences
 * field is null.
 */
package com.dalronia.kharchabook.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalronia.kharchabook.R;
import com.dalronia.kharchabook.intrface.NotificationReceiver;
import com.dalronia.kharchabook.views.activities.MainActivity;

import java.util.Objects;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    Context context;
    private static final String TAG = "MyFirebaseMsgService";


    NotificationReceiver notificationReceiver;

    /**
     * Channel id used only by sendNotification; onMessageReceived posts on its own local "Default"
     * channel, so the two paths create and use different channels.
     */
    public static final String channelId = "fbYOUR_FACEBOOK_APP_ID";


    /**
     * Posts only while notifications are enabled in preferences, and only for messages with a
     * notification payload: getNotification() is null for data-only messages.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Util.Companion.addEventsLog(MyFirebaseMessagingService.this,"push_received");
        Log.d("msg", "onMessageReceived: " + remoteMessage.getData().get("message"));
        Intent intent = new Intent(this, MainActivity.class);

        Util.Companion.addEventsLog(MyFirebaseMessagingService.this, "push_clicked");
        // The selected KB is saved before the notification checks below, so a message switches the
        // selected KB even when no notification ends up posted.
        if (remoteMessage.getData().get("kbid") != null)
            SharedPrefData.getInstance().setSELECTED_KB(remoteMessage.getData().get("kbid"));


        // When the notification is tapped, activities above an existing MainActivity in the task
        // are closed instead of a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_IMMUTABLE stops the PendingIntent's holder from altering the intent, and
        // FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // Shadows the static channelId field; both the builder and the channel created below use
        // this "Default" id.
        String channelId = "Default";
        if (remoteMessage.getNotification() == null || !SharedPrefData.getInstance().getNOTIFICATION_ENABLE()) return;
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_kb_logo)
                        .setContentTitle(remoteMessage.getNotification().getTitle())
                        .setContentText(remoteMessage.getNotification().getBody())
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Default channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists keeps that channel's current settings, so
            // repeating this on every message leaves it as it is.
            manager.createNotificationChannel(channel);
        }
        // A fixed id of 0 makes each new notification replace the previous one instead of adding
        // another.
        manager.notify(0, builder.build());
    }

    @Override
    public void onNewToken(String token) {

        Log.e("Fcm token", "Refreshed token received");
        // Stored so later code can read it back through SharedPrefData.getToken.
        SharedPrefData.getInstance().setToken(token);
        sendRegistrationToServer(token);
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }


    private void sendRegistrationToServer(String token) {
    }

    /**
     * Builds the same kind of notification as onMessageReceived but with expandable body text and
     * the default sound; the message must carry a notification payload, or requireNonNull throws
     * NullPointerException.
     */
    private void sendNotification(RemoteMessage remoteMessageBody) {

        if (SharedPrefData.getInstance().getNOTIFICATION_ENABLE()) {

            Intent intent = new Intent(this, MainActivity.class);

            if (remoteMessageBody.getData().get("kbid") != null)
                SharedPrefData.getInstance().setSELECTED_KB(remoteMessageBody.getData().get("kbid"));

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Util.Companion.addEventsLog(MyFirebaseMessagingService.this, "push_clicked");

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder =
                    new NotificationCompat.Builder(this, channelId)
                            .setSmallIcon(R.drawable.ic_kb_logo)
                            .setContentTitle(Objects.requireNonNull(remoteMessageBody.getNotification()).getTitle())
                            .setContentText(Objects.requireNonNull(remoteMessageBody.getNotification()).getBody())
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(Objects.requireNonNull(remoteMessageBody.getNotification()).getBody()))
                            .setAutoCancel(true)
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Importance is fixed when the channel is first created; later calls with the same id
            // keep the existing importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelName = "Channel human readable title";
                int importance = NotificationManager.IMPORTANCE_NONE;
                NotificationChannel mChannel = new NotificationChannel(channelId, channelName, importance);
                notificationManager.createNotificationChannel(mChannel);
            }

            // Id 0 is the same as in onMessageReceived, so a notification from either path
            // replaces the other.
            notificationManager.notify(0, notificationBuilder.build());

        }

    }
}
