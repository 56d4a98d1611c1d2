/*
 * Stateless SettingsAction subtype exposing a single shared INSTANCE to reuse.
 */
package app.action;

public final class SettingsOpen extends SettingsAction {
    public static final SettingsOpen INSTANCE = new SettingsOpen();
}
