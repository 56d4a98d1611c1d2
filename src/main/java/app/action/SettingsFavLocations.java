/*
 * Stateless SettingsAction subtype offering one shared INSTANCE for reuse.
 */
package app.action;

public final class SettingsFavLocations extends SettingsAction {
    public static final SettingsFavLocations INSTANCE = new SettingsFavLocations();
}
