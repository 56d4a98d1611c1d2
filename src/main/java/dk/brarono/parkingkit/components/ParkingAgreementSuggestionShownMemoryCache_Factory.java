/*
 * Supplies ParkingAgreementSuggestionShownMemoryCache objects through Dagger's Factory interface:
 * the factory is one shared stateless instance, and get() builds a new cache on every call, so the
 * factory itself shares no cache state.
 */
package dk.brarono.parkingkit.components;

import dagger.internal.Factory;

public final class ParkingAgreementSuggestionShownMemoryCache_Factory implements Factory<ParkingAgreementSuggestionShownMemoryCache> {
  @Override
  public ParkingAgreementSuggestionShownMemoryCache get() {
    return newInstance();
  }

  public static ParkingAgreementSuggestionShownMemoryCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ParkingAgreementSuggestionShownMemoryCache newInstance() {
    return new ParkingAgreementSuggestionShownMemoryCache();
  }

  public static final class InstanceHolder {
    /**
     * Initialized on first use of InstanceHolder, so create() always returns this same object.
     */
    static final ParkingAgreementSuggestionShownMemoryCache_Factory INSTANCE = new ParkingAgreementSuggestionShownMemoryCache_Factory();

    private InstanceHolder() {
    }
  }
}
