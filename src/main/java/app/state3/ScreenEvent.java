/*
 * Empty abstract base class for screen events such as ShowOkCards.
 */
package app.state3;

public abstract class ScreenEvent {
}
