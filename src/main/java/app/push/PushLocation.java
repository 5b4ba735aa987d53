package app.push;

/**
 * Location types used by the sync service.
 */
public class PushLocation {

    /** Receives a location result. */
    public interface LocationHandler {
        void complete(LocationPoint result);

        CallbackType getType();
    }

    /** Who asks for the location. */
    public enum CallbackType { SYNC_SERVICE }

    /** A location point. */
    public static class LocationPoint {
        public Double latitude;
        public Double longitude;
    }
}
