package app.push;

import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.util.Log;

/**
 * Logging and notification dismissal for the push package.
 */
public class ba {

    public enum e { DEBUG, ERROR }

    /** Writes the message, and t when not null, to the Android log. */
    public static void a(e level, String message, Throwable t) {
        if (level == e.ERROR)
            Log.e("push", message, t);
        else
            Log.d("push", message, t);
    }

    /** Cancels the notification with this Android id and marks its row dismissed. */
    public static void b(int androidId) {
        Context context = Notifier.appContext;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(androidId);
        ContentValues values = new ContentValues();
        values.put("dismissed", 1);
        ea.a(context).a().update("notification", values, "android_notification_id = ?",
                new String[] { Integer.toString(androidId) });
    }
}
