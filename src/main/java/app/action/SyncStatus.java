/*
 * Singleton SyncStatus variant of UserAction, shared through its INSTANCE field.
 */
package app.action;

public final class SyncStatus extends UserAction {
    public static final SyncStatus INSTANCE = new SyncStatus();
}
