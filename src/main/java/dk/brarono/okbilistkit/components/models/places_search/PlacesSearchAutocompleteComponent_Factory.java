/*
 * Builds a PlacesSearchAutocompleteComponent from a session-token provider and a Places client
 * provider. create stores the two e_2 providers. get() reads both on each call, token provider
 * first, and hands them to newInstance, which calls the constructor, so each get() yields a new
 * component.
 */
package dk.brarono.okbilistkit.components.models.places_search;

import dagger.internal.e_2;

public final class PlacesSearchAutocompleteComponent_Factory implements e_2 {
  private final e_2 placesSearchSessionTokenProvider;

  private final e_2 placesSearchClientProvider;

  private PlacesSearchAutocompleteComponent_Factory(e_2 placesSearchSessionTokenProvider,
      e_2 placesSearchClientProvider) {
    this.placesSearchSessionTokenProvider = placesSearchSessionTokenProvider;
    this.placesSearchClientProvider = placesSearchClientProvider;
  }

  public static PlacesSearchAutocompleteComponent_Factory create(
      e_2 placesSearchSessionTokenProvider,
      e_2 placesSearchClientProvider) {
    return new PlacesSearchAutocompleteComponent_Factory(placesSearchSessionTokenProvider, placesSearchClientProvider);
  }

  public static PlacesSearchAutocompleteComponent newInstance(
      PlacesSearchSessionTokenProviderProtocol placesSearchSessionTokenProvider,
      PlacesSearchClientProviderProtocol placesSearchClientProvider) {
    return new PlacesSearchAutocompleteComponent(placesSearchSessionTokenProvider, placesSearchClientProvider);
  }

  @Override
  public PlacesSearchAutocompleteComponent get() {
    // Each value is cast to its protocol type, so a provider that returns anything else fails here
    // with ClassCastException.
    return newInstance((PlacesSearchSessionTokenProviderProtocol) placesSearchSessionTokenProvider.get(), (PlacesSearchClientProviderProtocol) placesSearchClientProvider.get());
  }
}
