/*
 * Supplies PlacesSearchClientProvider instances that need no dependencies. create always returns
 * the one shared factory held in InstanceHolder, which is created when that holder class is first
 * initialized. get() and newInstance build a new PlacesSearchClientProvider on every call.
 */
package dk.brarono.okbilistkit.components.models.places_search;

import dagger.internal.e_2;

public final class PlacesSearchClientProvider_Factory implements e_2 {
  @Override
  public PlacesSearchClientProvider get() {
    return newInstance();
  }

  public static PlacesSearchClientProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlacesSearchClientProvider newInstance() {
    return new PlacesSearchClientProvider();
  }

  public static final class InstanceHolder {
    static final PlacesSearchClientProvider_Factory INSTANCE = new PlacesSearchClientProvider_Factory();

    private InstanceHolder() {
    }
  }
}
