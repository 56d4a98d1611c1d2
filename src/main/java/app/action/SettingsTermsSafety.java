/*
 * Stateless SettingsAction subtype with one shared INSTANCE for reuse.
 */
package app.action;

public final class SettingsTermsSafety extends SettingsAction {
    public static final SettingsTermsSafety INSTANCE = new SettingsTermsSafety();
}
