/*
 * Keeps the process in the foreground while a room is minimised: onCreate calls startForeground
 * with an ongoing notification, and onDestroy removes it. Tapping the notification opens RoomAc
 * with the room id RoomChatManager holds when the notification is built. Starting and stopping are
 * done from outside the service, which cannot be bound and asks not to be restarted after its
 * process is killed.
 */
package com.alritec.room.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.alritec.module_base.bus.RoomChatManager;
import com.alritec.room.RoomAc;

/**
 * 最小化房间时的前台服务：挂一条"正在房间中"的常驻通知，让语音房在后台不被回收。
 * 点通知回到当前房间。MainActivity 在浮窗出现时启动它，关闭浮窗时停止。
 */
public class RoomForegroundService extends Service {

    private static final String CHANNEL_ID = "room_foreground";
    private static final int NOTIFY_ID = 1001;

    @Override
    public void onCreate() {
        super.onCreate();
        startForeground(NOTIFY_ID, buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means that if the system kills the process, the service is not
        // recreated, so the notification does not come back without a new start.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Passing true removes the notification along with the foreground state.
        stopForeground(true);
        super.onDestroy();
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O, and the null check means the
            // channel is created on the first build only.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "语音房间",
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        Intent roomIntent = new Intent(this, RoomAc.class);
        roomIntent.putExtra("roomId", RoomChatManager.getInstance().getRoomId2());
        roomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With request code 0, FLAG_UPDATE_CURRENT makes a later build replace the extras of the
        // existing PendingIntent, so the roomId is the current one. FLAG_IMMUTABLE is added from M
        // on because newer Android versions require a mutability flag.
        int piFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            piFlags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, roomIntent, piFlags);
        // getApplicationInfo().icon is 0 when the app declares no icon, and the platform speaker
        // icon is used instead because a notification needs a small icon.
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.ic_btn_speak_now)
                .setContentTitle("正在房间中")
                .setContentText("点击回到房间")
                .setOngoing(true)
                .setContentIntent(contentIntent)
                .build();
    }
}
