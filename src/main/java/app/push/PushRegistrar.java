package app.push;

import android.content.Context;

/**
 * Implementations register the device with a push service and report the outcome through a
 * RegistrationCallback.
 */
public interface PushRegistrar {

    /** The callback that receives the push token from the service provider. */
    interface RegistrationCallback {
    }

    /**
     * Performs native push registration with the appropriate push service.
     *
     * @param context Android context
     * @param callback The callback that receives the registration result
     */
     void register(Context context, String oneSignalAppID, RegistrationCallback callback);
}
