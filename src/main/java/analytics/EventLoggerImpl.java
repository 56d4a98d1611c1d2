package analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Logs analytics events under an origin ("clx" for the crash reporter). No analytics connector
 * is served to this build, so the events are kept in memory, oldest first, and written to the
 * debug log.
 */
public final class EventLoggerImpl {
    private final List<Event> events = new ArrayList<>();

    public void logEvent(String origin, String name, Bundle params) {
        synchronized (events) {
            events.add(new Event(origin, name, params == null ? null : new Bundle(params)));
        }
        if (Log.isLoggable("EventLogger", Log.DEBUG)) {
            Log.d("EventLogger", "Logged event " + name + " from " + origin + ": " + params);
        }
    }

    /** The events logged so far, oldest first. */
    public List<Event> loggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static final class Event {
        public final String origin;
        public final String name;
        public final Bundle params;

        public Event(String origin, String name, Bundle params) {
            this.origin = origin;
            this.name = name;
            this.params = params;
        }
    }
}
