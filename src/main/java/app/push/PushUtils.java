package app.push;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

/**
 * Logging and notification dismissal for the push package.
 */
public class PushUtils {

    public enum LogLevel { DEBUG, ERROR }

    /** Writes the message, and t when not null, to the Android log. */
    public static void log(LogLevel level, String message, Throwable t) {
        if (level == LogLevel.ERROR)
            Log.e("push", message, t);
        else
            Log.d("push", message, t);
    }

    /** Cancels the notification with this Android id and marks its row dismissed. */
    public static void dismissNotification(int androidId) {
        Context context = Notifier.appContext;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(androidId);
        ContentValues values = new ContentValues();
        values.put("dismissed", 1);
        NotificationDbHelper.getInstance(context).getDatabase().update("notification", values,
                "android_notification_id = ?", new String[] { Integer.toString(androidId) });
    }
}
