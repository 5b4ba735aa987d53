package app.push;

import android.content.Context;

/**
 * Registers the device with Amazon Device Messaging (ADM).
 */
public class Aa implements PushRegistrar {

    /** True once the callback (W) has fired for the current registration. */
    public static volatile boolean b;
    static RegistrationCallback callback;

    /** Keeps the callback and runs AdmRegisterTask on a daemon thread, since it waits 30 seconds. */
    @Override
    public void register(Context context, String oneSignalAppID, RegistrationCallback callback) {
        b = false;
        Aa.callback = callback;
        Thread thread = new Thread(new AdmRegisterTask(this, context, callback));
        thread.setDaemon(true);
        thread.start();
    }

    /** Fires the kept callback with the registration id; null means registration failed (status -1). */
    public static void a(String id) {
        ((W) callback).a(id, id == null ? -1 : 1);
    }
}
