/*
 * Assembles AddFavoriteLocationComponent objects from six dependency factories, following Dagger's
 * factory shape. create() stores the factories without touching them. Each get() then asks every
 * factory for a value, in field order, and hands the six results to newInstance(). newInstance()
 * passes them to the component's constructor in that same order. Nothing is cached here, so each
 * get() yields a new component; whether its dependencies are shared depends on the factories
 * supplied.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add;

import dagger.internal.Factory;

import dk.brarono.okdevicekit.model.favorite_locations.AddFavoriteLocationComponentDeviceIdProviderInterface;
import dk.brarono.okdevicekit.model.favorite_locations.FavoriteLocationDetailsServiceProviderInterface;

import app.errors.Marker;

public final class AddFavoriteLocationComponent_Factory implements Factory<AddFavoriteLocationComponent> {
  private final Factory<AddInitialFavoriteLocationComponentInterface>
      addInitialFavoriteLocationComponentProvider;

  private final Factory<FavoriteLocationRequestComponentInterface>
      favoriteLocationRequestComponentProvider;

  private final Factory<AddFavoriteLocationComponentDeviceIdProviderInterface> deviceIdProvider;

  private final Factory<AddFavoriteLocationComponentServiceProviderInterface>
      addFavoriteLocationsComponentServiceProvider;

  /**
   * Supplies the Marker that reaches the component as its errorHandler argument.
   */
  private final Factory<Marker> errorHandlerProvider;

  private final Factory<FavoriteLocationDetailsServiceProviderInterface>
      favoriteLocationDetailServiceProvider;

  /**
   * Private, so instances come only from create(). The six factories are stored exactly as given.
   * A null factory is not rejected here; get() would then throw NullPointerException when it
   * dereferences it.
   */
  private AddFavoriteLocationComponent_Factory(
      Factory<AddInitialFavoriteLocationComponentInterface> addInitialFavoriteLocationComponentProvider,
      Factory<FavoriteLocationRequestComponentInterface> favoriteLocationRequestComponentProvider,
      Factory<AddFavoriteLocationComponentDeviceIdProviderInterface> deviceIdProvider,
      Factory<AddFavoriteLocationComponentServiceProviderInterface> addFavoriteLocationsComponentServiceProvider,
      Factory<Marker> errorHandlerProvider,
      Factory<FavoriteLocationDetailsServiceProviderInterface> favoriteLocationDetailServiceProvider) {
    this.addInitialFavoriteLocationComponentProvider = addInitialFavoriteLocationComponentProvider;
    this.favoriteLocationRequestComponentProvider = favoriteLocationRequestComponentProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.addFavoriteLocationsComponentServiceProvider = addFavoriteLocationsComponentServiceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.favoriteLocationDetailServiceProvider = favoriteLocationDetailServiceProvider;
  }

  @Override
  public AddFavoriteLocationComponent get() {
    // Java evaluates the six get() calls left to right, so a dependency with construction side
    // effects is created before the ones listed after it. If any factory throws, no component is
    // built.
    return newInstance(
        addInitialFavoriteLocationComponentProvider.get(),
        favoriteLocationRequestComponentProvider.get(),
        deviceIdProvider.get(),
        addFavoriteLocationsComponentServiceProvider.get(),
        errorHandlerProvider.get(),
        favoriteLocationDetailServiceProvider.get());
  }

  public static AddFavoriteLocationComponent_Factory create(
      Factory<AddInitialFavoriteLocationComponentInterface> addInitialFavoriteLocationComponentProvider,
      Factory<FavoriteLocationRequestComponentInterface> favoriteLocationRequestComponentProvider,
      Factory<AddFavoriteLocationComponentDeviceIdProviderInterface> deviceIdProvider,
      Factory<AddFavoriteLocationComponentServiceProviderInterface> addFavoriteLocationsComponentServiceProvider,
      Factory<Marker> errorHandlerProvider,
      Factory<FavoriteLocationDetailsServiceProviderInterface> favoriteLocationDetailServiceProvider) {
    return new AddFavoriteLocationComponent_Factory(
        addInitialFavoriteLocationComponentProvider,
        favoriteLocationRequestComponentProvider,
        deviceIdProvider,
        addFavoriteLocationsComponentServiceProvider,
        errorHandlerProvider,
        favoriteLocationDetailServiceProvider);
  }

  /**
   * Lets callers that already hold the six dependencies build the component directly, without any
   * factory. get() also goes through here, so this is the single place that calls the constructor.
   */
  public static AddFavoriteLocationComponent newInstance(
      AddInitialFavoriteLocationComponentInterface addInitialFavoriteLocationComponent,
      FavoriteLocationRequestComponentInterface favoriteLocationRequestComponent,
      AddFavoriteLocationComponentDeviceIdProviderInterface deviceIdProvider,
      AddFavoriteLocationComponentServiceProviderInterface addFavoriteLocationsComponentServiceProvider,
      Marker errorHandler,
      FavoriteLocationDetailsServiceProviderInterface favoriteLocationDetailServiceProvider) {
    return new AddFavoriteLocationComponent(
        addInitialFavoriteLocationComponent,
        favoriteLocationRequestComponent,
        deviceIdProvider,
        addFavoriteLocationsComponentServiceProvider,
        errorHandler,
        favoriteLocationDetailServiceProvider);
  }
}
