/*
 * Base type with no members for the ProgressIdleEvent and ProgressStopEvent singletons.
 */
package app.teldetra;

public abstract class ProgressEvent {
}
