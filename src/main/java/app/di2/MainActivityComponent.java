package app.di2;

import dagger.hilt.internal.GeneratedComponent;

import hilt.ChartData;

/**
 * The component of an injected activity, a child of the application's AppComponent. The
 * activity's component manager hands it out, and its fragments' components are built on it
 * (FragmentComponentManager).
 */
public final class MainActivityComponent implements GeneratedComponent, ChartData {
  public final AppComponent applicationComponent;

  /** This component, as the fragment components built on it take it. */
  public final MainActivityComponent self = this;

  public MainActivityComponent(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }
}
