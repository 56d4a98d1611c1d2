package app.settings;

public abstract class SettingsItem {
    public abstract Integer getIconResId();

    /**
     * Null means the row has no subtitle. Override this to supply one.
     */
    public Integer getSubtitleResId() {
        return null;
    }

    public abstract int getTitleResId();
}
