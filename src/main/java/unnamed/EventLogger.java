package unnamed;

/** Logs the app's named events (a lock change, a fingerprint unlock, a settings refresh). */
public class EventLogger {

    public static void post(String event) {
        // Every event goes under the same "event" tag.
        LogUtils.log("event", event);
    }
}
