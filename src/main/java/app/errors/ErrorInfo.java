/*
 * Contract for supplying a main error message and a secondary message.
 */
package app.errors;

public interface ErrorInfo {
    String getErrorMessage();
    String getSecondaryMessage();
}
