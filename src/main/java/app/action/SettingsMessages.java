/*
 * Stateless SettingsAction subtype with one shared INSTANCE and no data.
 */
package app.action;

public final class SettingsMessages extends SettingsAction {
    public static final SettingsMessages INSTANCE = new SettingsMessages();
}
