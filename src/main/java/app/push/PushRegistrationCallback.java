package app.push;

/**
 * Receives the registration result, marks the callback fired (AdmRegistrar.callbackFired) and
 * keeps the result in the push user state.
 */
public class PushRegistrationCallback implements PushRegistrar.RegistrationCallback {

    /** A null id (failure) removes the kept id at the next sync; status 1 means registered. */
    public void complete(String id, int status) {
        AdmRegistrar.callbackFired = true;
        UserStates.pushState().put("registration_id", id);
        UserStates.pushState().put("status", status);
    }
}
