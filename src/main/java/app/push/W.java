package app.push;

/**
 * Receives the registration result, marks the callback fired (Aa.b) and keeps the result in the
 * push user state.
 */
public class W implements PushRegistrar.RegistrationCallback {

    /** A null id (failure) removes the kept id at the next sync; status 1 means registered. */
    public void a(String id, int status) {
        Aa.b = true;
        ua.a().put("registration_id", id);
        ua.a().put("status", status);
    }
}
