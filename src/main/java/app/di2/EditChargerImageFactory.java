package app.di2;

/**
 * The charger picture screen's page factory: it holds the view-model scope's switching provider,
 * whose app component the screen's view model builds its picture state from.
 */
public final class EditChargerImageFactory {
  public final SwitchingProvider3 parentComponent;

  public EditChargerImageFactory(SwitchingProvider3 parentComponent) {
    this.parentComponent = parentComponent;
  }
}
