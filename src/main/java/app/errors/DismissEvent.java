/*
 * Single shared instance of the dismiss variant of Event, with no data.
 */
package app.errors;

public final class DismissEvent extends Event {
    public static final DismissEvent instance = new DismissEvent();
}
