// Stand-in for Amazon Device Messaging: registering makes up an id and keeps it in the app's
// preferences; no network.
package com.amazon.device.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class ADM {
    final SharedPreferences prefs;

    public ADM(Context context) {
        this.prefs = context.getSharedPreferences("adm", Context.MODE_PRIVATE);
    }

    /** The id, or null until this app has registered. */
    public String getRegistrationId() {
        return prefs.getString("registration_id", null);
    }

    /** Registers this app under a new id. */
    public void startRegister() {
        prefs.edit().putString("registration_id", UUID.randomUUID().toString()).apply();
    }
}
