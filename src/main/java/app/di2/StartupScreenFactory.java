package app.di2;

/**
 * What the car session builds its first screen from: the car subcomponent's switching provider,
 * whose subcomponent holds the car screens' bindings and the application graph.
 */
public final class StartupScreenFactory {
  public final SwitchingProvider2 parentComponent;

  public StartupScreenFactory(SwitchingProvider2 parentComponent) {
    this.parentComponent = parentComponent;
  }
}
