/*
 * Singleton MapDestination route; every use shares INSTANCE.
 */
package app.action;

public final class MapDestination extends NavRoute {
    public static final MapDestination INSTANCE = new MapDestination();
}
