/*
 * Singleton SyncTask variant of SettingsAction, shared through its INSTANCE field.
 */
package app.action;

public final class SyncTask extends SettingsAction {
    public static final SyncTask INSTANCE = new SyncTask();
}
