/*
 * Singleton RouteOption choice among SelectionOption values, shared through INSTANCE.
 */
package app.action;

public final class RouteOption extends SelectionOption {
    public static final RouteOption INSTANCE = new RouteOption();
}
