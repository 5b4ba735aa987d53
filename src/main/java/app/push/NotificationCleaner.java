/*
 * Dismisses the oldest shown notifications once there are too many, using count - 49 + limitOffset
 * as the number to remove. On Android M and later it reads the live notifications from
 * NotificationManager and orders them by post time. On older versions, or if that path throws
 * anything, it reads still-shown rows from the notification database ordered by _id. Both paths
 * dismiss through PushUtils.dismissNotification.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class NotificationCleaner {
    public static final String limitText = Integer.toString(49);

    /**
     * A larger limitOffset clears more; e.g. offset 1 with exactly 49 shown removes one.
     */
    public static void clearOverLimit(Context context, int limitOffset) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                clearOverLimitModern(context, limitOffset);
            else
                clearOldestOverLimit(context, limitOffset);
        } catch(Throwable t) {
            // The database path catches and logs its own errors, so nothing escapes this method.
            clearOldestOverLimit(context, limitOffset);
        }
    }

    // Marshmallow and higher method - Get an instant look at all the current Android notifications currently being shown
    public static void clearOverLimitModern(Context context, int limitOffset) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        StatusBarNotification[] activeAndroidNotifications =  notificationManager.getActiveNotifications();
        // Example: 52 active with offset 1 gives 52 - 49 + 1 = 4 to dismiss; 48 active with offset
        // 0 gives -1 and returns at once.
        int numToClear = activeAndroidNotifications.length - 49 + limitOffset;
        if (numToClear < 1)
            return;

        // The TreeMap orders entries by the when timestamp, so iteration starts from the oldest.
        // Group summaries still count toward numToClear but are never put in the map, so they are
        // not dismissed.
        SortedMap<Long, Integer> map = new TreeMap<>();
        for(StatusBarNotification notification : activeAndroidNotifications)
            if (!isGroupSummary(notification))
                map.put(notification.getNotification().when, notification.getId());

        for(Map.Entry<Long, Integer> entry : map.entrySet()) {
            PushUtils.dismissNotification(entry.getValue());
            numToClear--;
            if (numToClear <= 0)
                break;
        }
    }

    public static boolean isGroupSummary(StatusBarNotification notification) {
        // Tests the FLAG_GROUP_SUMMARY bit in the notification's flags.
        return (notification.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0;
    }

    // Looks up the notifications to clear in the notification database
    public static void clearOldestOverLimit(Context context, int limitOffset) {
        NotificationDbHelper dbHelper = NotificationDbHelper.getInstance(context);
        Cursor cursor = null;
        try {
            // Ascending _id puts the earliest stored notifications first, so those are dismissed
            // first.
            cursor = dbHelper.getDatabase().query(
                    "notification",
                    new String[] { "android_notification_id" }, //retColumn
                    NotificationDbHelper.whereStillShown(), //where
                    null, //whereArgs
                    null, //groupBy
                    null, //having
                    "_id", //orderBy
                    limitText + limitOffset //limit
            );

            // The row count is used as the number currently shown.
            int numToClear = cursor.getCount() - 49 + limitOffset;

            if (numToClear < 1)
                return;

            while(cursor.moveToNext()) {
                int androidId = cursor.getInt(cursor.getColumnIndex("android_notification_id"));
                PushUtils.dismissNotification(androidId);
                numToClear--;
                if (numToClear <= 0)
                    break;
            }
        }
        catch (Throwable t) {
            // Failures are logged, not rethrown.
            PushUtils.log(PushUtils.LogLevel.ERROR, "Error clearing oldest notifications over limit! ", t);
        }
        finally {
            // Runs on every exit, including the early return above, so the cursor is closed each
            // time.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
    }
}
