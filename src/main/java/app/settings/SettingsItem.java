package app.settings;

import app.action.NavRoute;

/**
 * A settings row; the row is also the route its click navigates to (SettingsContent hands the
 * clicked item to its (NavRoute) callback).
 */
public abstract class SettingsItem extends NavRoute {
    public abstract Integer getIconResId();

    /**
     * Null means the row has no subtitle. Override this to supply one.
     */
    public Integer getSubtitleResId() {
        return null;
    }

    public abstract int getTitleResId();
}
