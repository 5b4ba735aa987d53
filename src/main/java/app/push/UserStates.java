package app.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The two user states. Changes wait as pending until sync(boolean) keeps them as the synced
 * state, in the SharedPreferences file "push_user_a" (the push state) or "push_user_b" (the
 * secondary state).
 */
public class UserStates {

    static final UserState pushState = new UserState("push_user_a");
    static final UserState secondaryState = new UserState("push_user_b");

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
        public synchronized void sync(boolean fromSyncService) {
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
    public static void recordLocation(PushLocation.LocationPoint location) {
        pushState.put("latitude", location.latitude);
        pushState.put("longitude", location.longitude);
    }

    public static UserState pushState() {
        return pushState;
    }

    public static UserState secondaryState() {
        return secondaryState;
    }
}
