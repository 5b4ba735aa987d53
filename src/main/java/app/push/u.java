package app.push;

/**
 * Location types used by the sync service.
 */
public class u {

    /** Receives a location result. */
    public interface c_2 {
        void a(e result);

        a_2 getType();
    }

    /** Who asks for the location. */
    public enum a_2 { SYNC_SERVICE }

    /** A location point. */
    public static class e {
        public Double latitude;
        public Double longitude;
    }
}
