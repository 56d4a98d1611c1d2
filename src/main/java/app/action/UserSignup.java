/*
 * Stateless UserAction subtype offering one shared INSTANCE and no data.
 */
package app.action;

public final class UserSignup extends UserAction {
    public static final UserSignup INSTANCE = new UserSignup();
}
