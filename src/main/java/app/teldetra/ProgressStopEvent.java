/*
 * A single shared ProgressStopEvent, a ProgressEvent subtype with no fields.
 */
package app.teldetra;

public final class ProgressStopEvent extends ProgressEvent {
    public static final ProgressStopEvent INSTANCE = new ProgressStopEvent();
}
