package app.di2;

/**
 * The view-model graph's factory of the settings view models: it keeps the graph's switching provider,
 * whose component and scope hold what they are built from.
 */
public final class SettingsViewModelFactory {
  public final SwitchingProvider3 parent;

  public SettingsViewModelFactory(SwitchingProvider3 parent) {
    this.parent = parent;
  }
}
