/*
 * Singleton ActiveSession variant of Session2, shared through its INSTANCE field.
 */
package app.action;

public final class ActiveSession extends Session2 {
    public static final ActiveSession INSTANCE = new ActiveSession();
}
