/*
 * Stateless FavoriteLocationAction subtype with one shared INSTANCE to reuse.
 */
package app.action;

public final class FavoriteLocationUpdate extends FavoriteLocationAction {
    public static final FavoriteLocationUpdate INSTANCE = new FavoriteLocationUpdate();
}
