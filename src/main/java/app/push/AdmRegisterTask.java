package app.push;

import android.content.Context;

import app.push.Aa;
import app.push.W;
import app.push.ba;

import com.amazon.device.messaging.ADM;

/**
 * Blocks its thread for 30 seconds, so it must not run on the main thread.
 */
public class AdmRegisterTask implements Runnable {

    public final Context context;
    public final PushRegistrar.RegistrationCallback callback;

    public AdmRegisterTask(Aa amRegistrar, Context context, PushRegistrar.RegistrationCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        ADM adm = new ADM(context);
        String registrationId = adm.getRegistrationId();
        // With no stored id, registration is started and the id is not passed to the callback
        // here.
        if (registrationId == null) {
            adm.startRegister();
        }
        else {
            ba.a(ba.e.DEBUG, "ADM Already registered with ID:" + registrationId, null);
            ((W) callback).a(registrationId, 1);

        }

        // An interrupt ends the wait early and falls through to the timeout check.
        try {
            Thread.sleep(30000);
        } catch (InterruptedException e) {}

        // Registration has not completed after waiting
        if (!Aa.b) {
            // Aa.b still false after the wait counts as a timeout, and Aa.a receives null.
            ba.a(ba.e.ERROR, "com.onesignal.ADMMessageHandler timed out, please check that your have the receiver, service, and your package name matches(NOTE: Case Sensitive) per the OneSignal instructions.", null);
            Aa.a(null);
        }
    }
}
