/*
 * Single shared instance of the pending variant of Outcome, with no data.
 */
package app.errors;

public final class PendingOutcome extends Outcome {
    public static final PendingOutcome instance = new PendingOutcome();
}
