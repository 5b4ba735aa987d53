package app.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The two user states. Changes wait as pending until c(boolean) keeps them as the synced state,
 * in the SharedPreferences file "push_user_a" (the push state, a()) or "push_user_b" (b()).
 */
public class ua {

    static final UserState a = new UserState("push_user_a");
    static final UserState b = new UserState("push_user_b");

    public static class UserState {
        final String name;
        final Map<String, Object> pending = new HashMap<>();

        UserState(String name) {
            this.name = name;
        }

        public synchronized void put(String key, Object value) {
            pending.put(key, value);
        }

        /**
         * Saves the pending changes as strings (a null value removes the key) and clears them.
         * From the sync service the write is synchronous, since the service ends right after.
         */
        public synchronized void c(boolean fromSyncService) {
            SharedPreferences.Editor editor =
                    Notifier.appContext.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
            for (Map.Entry<String, Object> entry : pending.entrySet())
                editor.putString(entry.getKey(), Objects.toString(entry.getValue(), null));
            if (fromSyncService)
                editor.commit();
            else
                editor.apply();
            pending.clear();
        }
    }

    /** Records the location in the push user state. */
    public static void a(u.e location) {
        a.put("latitude", location.latitude);
        a.put("longitude", location.longitude);
    }

    /** The push user state. */
    public static UserState a() {
        return a;
    }

    public static UserState b() {
        return b;
    }
}
