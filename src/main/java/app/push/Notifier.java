package app.push;

import android.content.Context;

/**
 * Configures push for the application; building a builder starts push.
 */
public class Notifier {

    /** The application context, kept by build() for the package. */
    static Context appContext;
    static Builder current;

    /** How push messages are shown. */
    public enum Style { Notification }

    public static class Builder {
        public Style style;
        public boolean enabled;
        public boolean styleCarryOver;
        final Context context;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * Makes this builder current and registers the device through ADM. The registration
         * runs on a daemon thread.
         */
        public void build() {
            current = this;
            appContext = context.getApplicationContext();
            new AdmRegistrar().register(appContext, null, new PushRegistrationCallback());
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** The builder last built, or a new one before any build. */
    public static Builder currentBuilder() {
        return current != null ? current : new Builder(appContext);
    }
}
