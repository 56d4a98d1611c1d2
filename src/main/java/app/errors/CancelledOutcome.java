/*
 * Single shared instance of the cancelled variant of Outcome, with no data.
 */
package app.errors;

public final class CancelledOutcome extends Outcome {
    public static final CancelledOutcome instance = new CancelledOutcome();
}
