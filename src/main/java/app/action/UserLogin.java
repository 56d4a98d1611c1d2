/*
 * Stateless UserAction subtype offering one shared INSTANCE for reuse.
 */
package app.action;

public final class UserLogin extends UserAction {
    public static final UserLogin INSTANCE = new UserLogin();
}
