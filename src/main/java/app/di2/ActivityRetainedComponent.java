package app.di2;

import app.hilt.ViewModelCloseables;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import hilt.ChartCanvasDraw;

/**
 * The component that an activity keeps across configuration changes, a child of AppComponent. Its
 * ComponentViewModel holds it in the activity's ViewModelStore and closes its retained closeables
 * when the store is cleared.
 */
public final class ActivityRetainedComponent implements GeneratedComponent, ChartCanvasDraw {
  public final AppComponent applicationComponent;

  /** The retained closeables, one set per retained component. */
  public final Provider<ViewModelCloseables> dataProvider;

  public ActivityRetainedComponent(AppComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    this.dataProvider = DoubleCheck.provider((Provider<ViewModelCloseables>) ViewModelCloseables::new);
  }
}
