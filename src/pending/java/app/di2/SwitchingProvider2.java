package app.di2;

/**
 * The car screens' part of the graph as its holders (ProviderHolderX and its neighbours) keep it:
 * it carries the application component that the car screens' view models are built from.
 */
public final class SwitchingProvider2 {
  public final AppComponent appComponent;

  public SwitchingProvider2(AppComponent appComponent) {
    this.appComponent = appComponent;
  }
}
