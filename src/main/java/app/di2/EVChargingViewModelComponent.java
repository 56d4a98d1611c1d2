package app.di2;

import app.hilt.ListMapper;

import dagger.hilt.internal.GeneratedComponent;

/**
 * The view-model component's type: a child of AppComponent and of an activity's retained
 * component, made once per view model (EVChargingViewModelScope), on which HiltViewModelFactory
 * finds its {@link ListMapper} entry point.
 */
public abstract class EVChargingViewModelComponent implements GeneratedComponent, ListMapper { }
