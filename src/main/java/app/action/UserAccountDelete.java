/*
 * Stateless UserAction subtype exposing one shared INSTANCE and no data.
 */
package app.action;

public final class UserAccountDelete extends UserAction {
    public static final UserAccountDelete INSTANCE = new UserAccountDelete();
}
