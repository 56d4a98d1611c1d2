/*
 * Immutable holder for a single long millisecond value.
 */
package app.workflow;

public final class Timestamp {
    public final long millis;

    public Timestamp(long millis) {
        this.millis = millis;
    }
}
