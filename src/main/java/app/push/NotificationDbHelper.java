package app.push;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The notification database (push.db), one helper for the application.
 */
public class NotificationDbHelper extends SQLiteOpenHelper {

    static NotificationDbHelper instance;
    final Context context;

    NotificationDbHelper(Context context) {
        super(context, "push.db", null, 1);
        this.context = context;
    }

    /** The helper; a new application context (as in each Robolectric test) gets a new one. */
    public static synchronized NotificationDbHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext)
            instance = new NotificationDbHelper(appContext);
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /** Where clause for notifications still shown: neither dismissed nor opened. */
    public static String whereStillShown() {
        return "dismissed = 0 AND opened = 0";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notification (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "android_notification_id INTEGER, dismissed INTEGER DEFAULT 0, opened INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
