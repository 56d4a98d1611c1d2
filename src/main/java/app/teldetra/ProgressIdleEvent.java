/*
 * A single shared ProgressIdleEvent, a ProgressEvent subtype with no fields.
 */
package app.teldetra;

public final class ProgressIdleEvent extends ProgressEvent {
    public static final ProgressIdleEvent INSTANCE = new ProgressIdleEvent();
}
