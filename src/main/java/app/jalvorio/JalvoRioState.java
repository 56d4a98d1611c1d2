/*
 * Abstract base for the screen states; subclasses add fields or none.
 */
package app.jalvorio;

public abstract class JalvoRioState {

    public JalvoRioState() {}
}
