/*
 * Builds LocationMessagesComponent objects for Dagger by pairing a cache component with a request
 * component. create() keeps both providers. get() asks the cache provider first and the request
 * provider second, then passes both values to newInstance(), whose argument order matches the
 * LocationMessagesComponent constructor.
 */
package dk.brarono.okbilistkit.components.models.location_messages.messages;

import dagger.internal.Provider;

public final class LocationMessagesComponent_Factory implements Provider<LocationMessagesComponent> {
  private final Provider<LocationMessagesCacheComponentInterface> cacheComponentProvider;

  private final Provider<LocationMessagesRequestInterface> locationMessagesRequestComponentProvider;

  private LocationMessagesComponent_Factory(
      Provider<LocationMessagesCacheComponentInterface> cacheComponentProvider,
      Provider<LocationMessagesRequestInterface> locationMessagesRequestComponentProvider) {
    this.cacheComponentProvider = cacheComponentProvider;
    this.locationMessagesRequestComponentProvider = locationMessagesRequestComponentProvider;
  }

  /**
   * Both providers are read again on each call, so how the providers behave decides whether the
   * two dependencies are shared between components.
   */
  @Override
  public LocationMessagesComponent get() {
    return newInstance(
        cacheComponentProvider.get(), locationMessagesRequestComponentProvider.get());
  }

  public static LocationMessagesComponent_Factory create(
      Provider<LocationMessagesCacheComponentInterface>cacheComponentProvider,
      Provider<LocationMessagesRequestInterface>locationMessagesRequestComponentProvider) {
    return new LocationMessagesComponent_Factory(cacheComponentProvider, locationMessagesRequestComponentProvider);
  }

  /**
   * Callers that already hold both objects can use this without a factory.
   */
  public static LocationMessagesComponent newInstance(
      LocationMessagesCacheComponentInterface cacheComponent,
      LocationMessagesRequestInterface locationMessagesRequestComponent) {
    return new LocationMessagesComponent(cacheComponent, locationMessagesRequestComponent);
  }
}
