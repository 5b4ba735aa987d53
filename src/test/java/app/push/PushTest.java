/*
 * Exercises the push package: trimming notifications by active status-bar entries and by database
 * rows, the two ADM registration outcomes as they reach the push user state, and a sync that
 * persists both user states. The user states are static singletons whose pending maps the tests
 * read directly, so @Before empties them before every test.
 */
package app.push;

import static com.torrinia.statusvideo.TestSupport.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.service.notification.StatusBarNotification;

import com.amazon.device.messaging.ADM;

import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clear() {
        // Both states are static finals, so pending entries from one test would otherwise leak
        // into the next test's assertions.
        UserStates.pushState().pending.clear();
        UserStates.secondaryState().pending.clear();
    }

    // Active path clears oldest beyond 49 (+offset); summaries count but stay.
    @Test
    public void clearActive() {
        NotificationManager nm = (NotificationManager) app.getSystemService(app.NOTIFICATION_SERVICE);
        for (int i = 1; i <= 52; i++) {
            // setWhen(i) makes post time rise with the id, so the lowest ids are the oldest; ids 1
            // and 2 are group summaries.
            Notification.Builder b = new Notification.Builder(app, "c").setSmallIcon(android.R.drawable.star_on).setWhen(i);
            if (i <= 2)
                b.setGroup("g").setGroupSummary(true);
            nm.notify(i, b.build());
        }
        // Expected trace with offset 1: 52 posted, ids 3 to 6 (the four oldest non-summaries)
        // cancelled, summaries 1 and 2 kept, so 2 + 46 (ids 7 to 52) = 48 remain.
        NotificationCleaner.clearOverLimit(app, 1);
        Set<Integer> ids = new HashSet<>();
        for (StatusBarNotification n : nm.getActiveNotifications())
            ids.add(n.getId());
        assertEquals(48, ids.size());
        assertTrue(ids.contains(1) && ids.contains(2) && ids.contains(7) && ids.contains(52));
        assertFalse(ids.contains(3) || ids.contains(6));
    }

    // Database path dismisses the lowest _id shown rows; dismissed/opened rows not counted.
    @Test
    public void clearDatabase() {
        SQLiteDatabase db = NotificationDbHelper.getInstance(app).getDatabase();
        for (int i = 1; i <= 54; i++) {
            ContentValues v = new ContentValues();
            v.put("android_notification_id", i);
            // Row 1 starts dismissed and row 2 opened, so only 52 of the 54 rows count as still
            // shown.
            if (i <= 2)
                v.put(i == 1 ? "dismissed" : "opened", 1);
            db.insert("notification", null, v);
        }
        // Expected trace: rows 3 to 6 become dismissed, leaving 48 shown; dismissed is then row 1
        // plus four = 5, and the only undismissed row below id 7 is the opened row 2.
        NotificationCleaner.clearOldestOverLimit(app, 1);
        assertEquals(48, DatabaseUtils.queryNumEntries(db, "notification", NotificationDbHelper.whereStillShown()));
        assertEquals(5, DatabaseUtils.queryNumEntries(db, "notification", "dismissed = 1"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "notification", "dismissed = 0 AND android_notification_id < 7"));
    }

    // Registered -> callback (id, 1), no timeout; else startRegister, and timeout -> (null, -1).
    @Test
    public void admRegister() throws Exception {
        ADM adm = new ADM(app);
        idleUntil(() -> adm.getRegistrationId() != null);
        String id = adm.getRegistrationId();
        assertNotNull(id);
        Thread t = start();
        // Two pending entries means the callback wrote both registration_id and status.
        idleUntil(() -> UserStates.pushState().pending.size() == 2);
        assertEquals(id, UserStates.pushState().pending.get("registration_id"));
        // The interrupt and join end the task thread so it cannot write after the assertions.
        t.interrupt();
        t.join();
        assertEquals(1, UserStates.pushState().pending.get("status"));

        UserStates.pushState().pending.clear();
        // Clearing the "adm" preferences sends the second run down the unregistered path.
        app.getSharedPreferences("adm", 0).edit().clear().commit();
        t = start();
        idleUntil(() -> adm.getRegistrationId() != null);
        assertNotNull(adm.getRegistrationId());
        // Even with an ADM id present, nothing has been reported yet; the result only comes when
        // the wait ends.
        assertTrue(UserStates.pushState().pending.isEmpty());
        t.interrupt();
        t.join();
        // The failure result stores the key with a null value, which a sync turns into a removal.
        assertTrue(UserStates.pushState().pending.containsKey("registration_id"));
        assertNull(UserStates.pushState().pending.get("registration_id"));
        assertEquals(-1, UserStates.pushState().pending.get("status"));
    }

    /**
     * Mirrors AdmRegistrar.register, but on a non-daemon thread that is returned so the test can
     * interrupt and join it; the static flag and callback are reset first.
     */
    Thread start() {
        AdmRegistrar.callbackFired = false;
        AdmRegistrar.callback = new PushRegistrationCallback();
        Thread t = new Thread(new AdmRegisterTask(new AdmRegistrar(), app, AdmRegistrar.callback));
        t.start();
        return t;
    }

    // Location recorded, both states synced, sync recorded and ended; null result still syncs.
    @Test
    public void sync() {
        PushLocation.LocationPoint r = new PushLocation.LocationPoint();
        r.latitude = 1.5;
        r.longitude = 2.5;
        UserStates.secondaryState().put("tag", "x");
        // The second pass, with a null location, relies on the first pass's values already being
        // in the preferences.
        for (PushLocation.LocationPoint e : new PushLocation.LocationPoint[] { r, null }) {
            SyncService.lastSync = 0;
            SyncService.RunningSync h = new SyncService.RunningSync();
            // A different status per pass (1, then 2) proves each pass's own write reached the
            // preferences.
            UserStates.pushState().put("status", e == null ? 2 : 1);
            new SyncHandler(h).complete(e);
            SharedPreferences a = app.getSharedPreferences("push_user_a", 0);
            // In the null pass these values still come from the first pass, since no location is
            // recorded.
            assertEquals("1.5", a.getString("latitude", null));
            assertEquals("2.5", a.getString("longitude", null));
            assertEquals(e == null ? "2" : "1", a.getString("status", null));
            assertEquals("x", app.getSharedPreferences("push_user_b", 0).getString("tag", null));
            assertTrue(UserStates.pushState().pending.isEmpty() && UserStates.secondaryState().pending.isEmpty());
            assertTrue(SyncService.lastSync > 0);
            assertFalse(h.running);
        }
    }
}
