/*
 * Builds a PlacesSearchLookupComponent from the same two dependencies the autocomplete factory
 * takes: a session-token provider and a Places client provider. create stores the two e_2
 * providers. get() reads both on each call, token provider first, and passes them to newInstance,
 * which calls the constructor, so every get() returns a new component.
 */
package dk.brarono.okbilistkit.components.models.places_search;

import dagger.internal.e_2;

public final class PlacesSearchLookupComponent_Factory implements e_2 {
  private final e_2 placesSearchSessionTokenProvider;

  private final e_2 placesSearchClientProvider;

  private PlacesSearchLookupComponent_Factory(e_2 placesSearchSessionTokenProvider,
      e_2 placesSearchClientProvider) {
    this.placesSearchSessionTokenProvider = placesSearchSessionTokenProvider;
    this.placesSearchClientProvider = placesSearchClientProvider;
  }

  public static PlacesSearchLookupComponent_Factory create(
      e_2 placesSearchSessionTokenProvider,
      e_2 placesSearchClientProvider) {
    return new PlacesSearchLookupComponent_Factory(placesSearchSessionTokenProvider, placesSearchClientProvider);
  }

  public static PlacesSearchLookupComponent newInstance(
      PlacesSearchSessionTokenProviderProtocol placesSearchSessionTokenProvider,
      PlacesSearchClientProviderProtocol placesSearchClientProvider) {
    return new PlacesSearchLookupComponent(placesSearchSessionTokenProvider, placesSearchClientProvider);
  }

  @Override
  public PlacesSearchLookupComponent get() {
    // A provider that returns a value of another type fails at these casts with
    // ClassCastException.
    return newInstance((PlacesSearchSessionTokenProviderProtocol) placesSearchSessionTokenProvider.get(), (PlacesSearchClientProviderProtocol) placesSearchClientProvider.get());
  }
}
