package app.push;

import android.content.Context;

/**
 * Registers the device with Amazon Device Messaging (ADM).
 */
public class AdmRegistrar implements PushRegistrar {

    /** True once the callback has fired for the current registration. */
    public static volatile boolean callbackFired;
    static RegistrationCallback callback;

    /** Keeps the callback and runs AdmRegisterTask on a daemon thread, since it waits 30 seconds. */
    @Override
    public void register(Context context, String oneSignalAppID, RegistrationCallback callback) {
        callbackFired = false;
        AdmRegistrar.callback = callback;
        Thread thread = new Thread(new AdmRegisterTask(this, context, callback));
        thread.setDaemon(true);
        thread.start();
    }

    /** Fires the kept callback with the registration id; null means registration failed (status -1). */
    public static void fireCallback(String id) {
        ((PushRegistrationCallback) callback).complete(id, id == null ? -1 : 1);
    }
}
