/*
 * Singleton HomeDestination route; every use shares INSTANCE.
 */
package app.action;

public final class HomeDestination extends NavRoute {
    public static final HomeDestination INSTANCE = new HomeDestination();
}
