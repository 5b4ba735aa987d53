package app.push;

/**
 * The sync service's state.
 */
public class SyncService {

    /** When the last sync completed (System.currentTimeMillis()); 0 before any. */
    public static long lastSync;

    /** Records that a sync has completed. */
    public static void markSynced() {
        lastSync = System.currentTimeMillis();
    }

    /** A running sync. */
    public static class RunningSync {
        public boolean running = true;

        /** Ends this sync. */
        public void end() {
            running = false;
        }
    }
}
