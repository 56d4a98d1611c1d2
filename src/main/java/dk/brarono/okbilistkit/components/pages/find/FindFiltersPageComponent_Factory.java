/*
 * Builds FindFiltersPageComponent instances for Dagger from two providers, one for FeatureHolder
 * and one for AppConfiguration. Callers obtain the factory through create, because the constructor
 * is private. Each get call reads one value from each provider and passes them to newInstance,
 * which calls the component constructor.
 */
package dk.brarono.okbilistkit.components.pages.find;

import dagger.internal.Factory;

import dk.brarono.sharedapplication.AppConfiguration;

import featurekit.FeatureHolder;

public final class FindFiltersPageComponent_Factory implements Factory<FindFiltersPageComponent> {
  private final Factory<FeatureHolder> mModelFeatureProvider;

  private final Factory<AppConfiguration> appConfigurationProvider;

  private FindFiltersPageComponent_Factory(Factory<FeatureHolder> mModelFeatureProvider,
      Factory<AppConfiguration> appConfigurationProvider) {
    this.mModelFeatureProvider = mModelFeatureProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  @Override
  public FindFiltersPageComponent get() {
    // The FeatureHolder provider is read before the AppConfiguration provider, because Java
    // evaluates arguments left to right. If either provider throws, no component is built.
    return newInstance(mModelFeatureProvider.get(), appConfigurationProvider.get());
  }

  public static FindFiltersPageComponent_Factory create(Factory<FeatureHolder> mModelFeatureProvider,
      Factory<AppConfiguration> appConfigurationProvider) {
    return new FindFiltersPageComponent_Factory(mModelFeatureProvider, appConfigurationProvider);
  }

  public static FindFiltersPageComponent newInstance(FeatureHolder mModelFeature,
      AppConfiguration appConfiguration) {
    return new FindFiltersPageComponent(mModelFeature, appConfiguration);
  }
}
