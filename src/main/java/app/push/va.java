package app.push;

/**
 * The sync service's state.
 */
public class va {

    /** When the last sync completed (System.currentTimeMillis()); 0 before any. */
    public static long lastSync;

    /** Records that a sync has completed. */
    public static void a() {
        lastSync = System.currentTimeMillis();
    }

    /** A running sync. */
    public static class c_2 {
        public boolean running = true;

        /** Ends this sync. */
        public void a() {
            running = false;
        }
    }
}
