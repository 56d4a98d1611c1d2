/*
 * Single shared instance of the show-error variant of Event, with no fields.
 */
package app.errors;

public final class ShowErrorEvent extends Event {
    public static final ShowErrorEvent instance = new ShowErrorEvent();
}
