/*
 * Single shared instance of the empty variant of Outcome, with no data.
 */
package app.errors;

public final class EmptyOutcome extends Outcome {
    public static final EmptyOutcome instance = new EmptyOutcome();
}
