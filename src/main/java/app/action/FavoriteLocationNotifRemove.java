/*
 * Stateless FavoriteLocationAction subtype offering a single shared INSTANCE.
 */
package app.action;

public final class FavoriteLocationNotifRemove extends FavoriteLocationAction {
    public static final FavoriteLocationNotifRemove INSTANCE = new FavoriteLocationNotifRemove();
}
