/*
 * Supplies PlacesSearchSearchSessionTokenProvider instances that need no dependencies. create
 * always hands out the single factory in InstanceHolder, built once when that holder class
 * initializes. get() and newInstance construct a new token provider on every call.
 */
package dk.brarono.okbilistkit.components.models.places_search;

import dagger.internal.e_2;

public final class PlacesSearchSearchSessionTokenProvider_Factory implements e_2 {
  @Override
  public PlacesSearchSearchSessionTokenProvider get() {
    return newInstance();
  }

  public static PlacesSearchSearchSessionTokenProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlacesSearchSearchSessionTokenProvider newInstance() {
    return new PlacesSearchSearchSessionTokenProvider();
  }

  public static final class InstanceHolder {
    static final PlacesSearchSearchSessionTokenProvider_Factory INSTANCE = new PlacesSearchSearchSessionTokenProvider_Factory();

    private InstanceHolder() {
    }
  }
}
