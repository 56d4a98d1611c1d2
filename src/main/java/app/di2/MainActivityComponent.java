package app.di2;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponent;

import hilt.ChartData;

/**
 * The component of an injected activity: a child of the activity's retained component and of the
 * application's AppComponent, made for one activity instance by its ActivityComponentHolder. Its
 * fragments' components are built on it (FragmentComponentManager). An activity's view-model
 * factory (ActivityViewModelFactory.fromActivity) finds it as its ComponentEntryPoint.
 */
public final class MainActivityComponent implements GeneratedComponent, ChartData,
    app.hilt.ComponentEntryPoint {
  public final AppComponent applicationComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public final Activity activity;

  /** This component, as the fragment components built on it take it. */
  public final MainActivityComponent self = this;

  public MainActivityComponent(AppComponent applicationComponent,
      ActivityRetainedComponent activityRetainedComponent, Activity activity) {
    this.applicationComponent = applicationComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activity = activity;
  }
}
