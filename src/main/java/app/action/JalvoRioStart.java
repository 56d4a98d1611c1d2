/*
 * Stateless JalvoRioAction subtype exposing one shared INSTANCE, no data.
 */
package app.action;

public final class JalvoRioStart extends JalvoRioAction {
    public static final JalvoRioStart INSTANCE = new JalvoRioStart();
}
