/*
 * Runs ADM registration on whatever thread calls run(). If ADM already holds a registration ID,
 * that ID goes straight to the callback; otherwise a new registration is started. In both cases it
 * then blocks for 30 seconds and reports a timeout through AdmRegistrar.fireCallback(null) if the
 * shared static AdmRegistrar.callbackFired flag is still false.
 */
package app.push;

import android.content.Context;

import com.amazon.device.messaging.ADM;

public class AdmRegisterTask implements Runnable {

    public final Context context;
    public final PushRegistrar.RegistrationCallback callback;

    public AdmRegisterTask(AdmRegistrar amRegistrar, Context context, PushRegistrar.RegistrationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        ADM adm = new ADM(context);
        String registrationId = adm.getRegistrationId();
        if (registrationId == null) {
            adm.startRegister();
        }
        else {
            // A stored ID completes at once with 1 as the second argument; callback must be a
            // PushRegistrationCallback or the cast throws ClassCastException.
            PushUtils.log(PushUtils.LogLevel.DEBUG, "ADM Already registered with ID:" + registrationId, null);
            ((PushRegistrationCallback) callback).complete(registrationId, 1);

        }

        try {
            // The wait runs after either branch; an interrupt only ends it early, and the
            // callbackFired check still follows.
            Thread.sleep(30000);
        } catch (InterruptedException e) {}

        // Registration has not completed after waiting
        if (!AdmRegistrar.callbackFired) {
            // callbackFired still false after the wait counts as a timeout, and fireCallback gets null.
            PushUtils.log(PushUtils.LogLevel.ERROR, "com.onesignal.ADMMessageHandler timed out, please check that your have the receiver, service, and your package name matches(NOTE: Case Sensitive) per the OneSignal instructions.", null);
            AdmRegistrar.fireCallback(null);
        }
    }
}
