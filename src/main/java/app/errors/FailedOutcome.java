/*
 * Single shared instance of the failed variant of Outcome, with no data.
 */
package app.errors;

public final class FailedOutcome extends Outcome {
    public static final FailedOutcome instance = new FailedOutcome();
}
