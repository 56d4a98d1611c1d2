/*
 * Stateless FavoriteLocationAction subtype with one shared INSTANCE, no fields.
 */
package app.action;

public final class FavoriteLocationNotifAdd extends FavoriteLocationAction {
    public static final FavoriteLocationNotifAdd INSTANCE = new FavoriteLocationNotifAdd();
}
