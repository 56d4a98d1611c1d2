/*
 * Stateless SettingsAction subtype exposing one shared INSTANCE and no data.
 */
package app.action;

public final class SettingsWash extends SettingsAction {
    public static final SettingsWash INSTANCE = new SettingsWash();
}
