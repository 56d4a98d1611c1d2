/*
 * Stateless UserAction subtype exposing a single shared INSTANCE to reuse.
 */
package app.action;

public final class UserPasswordResetRequest extends UserAction {
    public static final UserPasswordResetRequest INSTANCE = new UserPasswordResetRequest();
}
