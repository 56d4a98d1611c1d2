/*
 * Builds AddFavoriteLocationComponentServiceProviderComponent objects in Dagger's factory style.
 * It holds a factory for the one dependency and resolves that dependency each time get() is
 * called.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add;

import dagger.internal.Factory;

import dk.brarono.okdevicekit.model.favorite_locations.AddedFavoriteLocationInterface;

public final class AddFavoriteLocationComponentServiceProviderComponent_Factory implements Factory<AddFavoriteLocationComponentServiceProviderComponent> {
  /**
   * Source of the AddedFavoriteLocationInterface value. It is asked again on every get() call
   * rather than once at construction.
   */
  private final Factory<AddedFavoriteLocationInterface> addedFavoriteLocationComponentProvider;

  private AddFavoriteLocationComponentServiceProviderComponent_Factory(
      Factory<AddedFavoriteLocationInterface> addedFavoriteLocationComponentProvider) {
    this.addedFavoriteLocationComponentProvider = addedFavoriteLocationComponentProvider;
  }

  @Override
  public AddFavoriteLocationComponentServiceProviderComponent get() {
    return newInstance(addedFavoriteLocationComponentProvider.get());
  }

  /**
   * Static entry point used in place of the private constructor. It only wraps the given factory
   * and resolves nothing yet.
   */
  public static AddFavoriteLocationComponentServiceProviderComponent_Factory create(
      Factory<AddedFavoriteLocationInterface> addedFavoriteLocationComponentProvider) {
    return new AddFavoriteLocationComponentServiceProviderComponent_Factory(addedFavoriteLocationComponentProvider);
  }

  public static AddFavoriteLocationComponentServiceProviderComponent newInstance(AddedFavoriteLocationInterface addedFavoriteLocationComponent) {
    return new AddFavoriteLocationComponentServiceProviderComponent(addedFavoriteLocationComponent);
  }
}
