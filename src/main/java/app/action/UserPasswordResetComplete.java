/*
 * Stateless UserAction subtype with one shared INSTANCE and no fields.
 */
package app.action;

public final class UserPasswordResetComplete extends UserAction {
    public static final UserPasswordResetComplete INSTANCE = new UserPasswordResetComplete();
}
