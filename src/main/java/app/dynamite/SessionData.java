package app.dynamite;

/**
 * The session part of the crash-reporting settings: how many custom exception events one session
 * may record.
 */
public final class SessionData {
    public final int maxCustomExceptionEvents;

    public SessionData(int maxCustomExceptionEvents) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
    }
}
