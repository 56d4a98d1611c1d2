/*
 * Single shared instance of the success variant of Outcome, with no data.
 */
package app.errors;

public final class SuccessOutcome extends Outcome {
    public static final SuccessOutcome instance = new SuccessOutcome();
}
