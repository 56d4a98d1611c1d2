/*
 * Stateless FavoriteLocationAction subtype exposing one shared INSTANCE for reuse.
 */
package app.action;

public final class FavoriteLocationAdd extends FavoriteLocationAction {
    public static final FavoriteLocationAdd INSTANCE = new FavoriteLocationAdd();
}
