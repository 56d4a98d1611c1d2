/*
 * Single shared instance of ValidationState for which isValid returns true.
 */
package app.errors;

public final class ValidState extends ValidationState {
    public static final ValidState instance = new ValidState();
}
