/*
 * Single shared instance of ValidationState for which isValid returns false.
 */
package app.errors;

public final class InvalidState extends ValidationState {
    public static final InvalidState instance = new InvalidState();
}
