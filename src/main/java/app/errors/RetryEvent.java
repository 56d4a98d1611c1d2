/*
 * Single shared instance of the retry variant of Event, with no data.
 */
package app.errors;

public final class RetryEvent extends Event {
    public static final RetryEvent instance = new RetryEvent();
}
