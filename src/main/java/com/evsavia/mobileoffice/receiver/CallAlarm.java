/*
 * Broadcast receiver that turns an alarm broadcast into a status-bar notification. If the intent
 * carries a schedule, the notification shows that schedule's reminder text and place and opens its
 * detail screen; if not, it shows a generic reminder that opens the schedule screen. Both paths
 * post under the same notification id, play the default sound and remove themselves when tapped.
 */
package com.evsavia.mobileoffice.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evsavia.mobileoffice.R;
import com.evsavia.mobileoffice.modle.ScheduleBean;
import com.evsavia.mobileoffice.schedule.ScheduleActivity;
import com.evsavia.mobileoffice.view.activity.ScheduleDetailActivity;

public class CallAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取需要提示的日程项目的相关信息
        Bundle bundle = intent.getBundleExtra("b_schedule");
        // The schedule is read from the "schedule" key inside the "b_schedule" bundle extra; the
        // else branch handles a bundle with no schedule in it.
        ScheduleBean schedule = (ScheduleBean) bundle.getSerializable("schedule");

        if (null != schedule) {
            Intent intentDetail = new Intent(context, ScheduleDetailActivity.class);
            intentDetail.putExtra("ScheduleBean", schedule);

            Notification.Builder builder;
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            builder = new Notification.Builder(context);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and
            // overwrites its extras, so a tap opens the schedule from the most recent alarm.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentDetail, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentTitle(schedule.getReminderContent());
            builder.setContentText(schedule.getPlace());
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setSmallIcon(R.mipmap.icon_ncl);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.getNotification();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The fixed id 1 makes each alarm replace the notification already on screen instead
            // of adding another one.
            manager.notify(1, notification);
        } else {
            Intent intentDetail = new Intent(context, ScheduleActivity.class);

            Notification.Builder builder;
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            builder = new Notification.Builder(context);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentDetail, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentTitle("移动办公平台提醒您");
            builder.setContentText("有新的事件");
            builder.setDefaults(Notification.DEFAULT_SOUND);
            builder.setSmallIcon(R.mipmap.icon_ncl);
            builder.setContentIntent(pendingIntent);
            Notification notification = builder.getNotification();
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            manager.notify(1, notification);
        }
    }
}
