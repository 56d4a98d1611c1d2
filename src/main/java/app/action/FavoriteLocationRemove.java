/*
 * Stateless FavoriteLocationAction subtype exposing one shared INSTANCE, no data.
 */
package app.action;

public final class FavoriteLocationRemove extends FavoriteLocationAction {
    public static final FavoriteLocationRemove INSTANCE = new FavoriteLocationRemove();
}
