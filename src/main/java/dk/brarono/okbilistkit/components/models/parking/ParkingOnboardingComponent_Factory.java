/*
 * Assembles a ParkingOnboardingComponent from five collaborators, each read from its own injected
 * provider. These are a messages component, a device parking purchase request component, a
 * ParkingOnboardingCache, a FeatureHolder and the AppConfiguration. create only stores the
 * providers. get resolves them, casts each to its parameter type and hands them to the static
 * newInstance, which calls the constructor.
 */
package dk.brarono.okbilistkit.components.models.parking;

import dagger.internal.Provider;

import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.network.parking_onboarding.DeviceParkingPurchaseRequestComponentProtocol;
import dk.brarono.sharedapplication.AppConfiguration;

import featurekit.FeatureHolder;

public final class ParkingOnboardingComponent_Factory implements Provider {

  private final Provider messagesComponentProvider;

  private final Provider parkingPurchaseRequestComponentProvider;

  private final Provider parkingOnboardingCacheProvider;

  /**
   * Yields the FeatureHolder that the component receives as its parkingFeature argument.
   */
  private final Provider parkingFeatureProvider;

  private final Provider appConfigurationProvider;

  private ParkingOnboardingComponent_Factory(Provider messagesComponentProvider,
      Provider parkingPurchaseRequestComponentProvider,
      Provider parkingOnboardingCacheProvider, Provider parkingFeatureProvider,
      Provider appConfigurationProvider) {
    this.messagesComponentProvider = messagesComponentProvider;
    this.parkingPurchaseRequestComponentProvider = parkingPurchaseRequestComponentProvider;
    this.parkingOnboardingCacheProvider = parkingOnboardingCacheProvider;
    this.parkingFeatureProvider = parkingFeatureProvider;
    this.appConfigurationProvider = appConfigurationProvider;
  }

  public static ParkingOnboardingComponent_Factory create(Provider messagesComponentProvider,
      Provider parkingPurchaseRequestComponentProvider,
      Provider parkingOnboardingCacheProvider, Provider parkingFeatureProvider,
      Provider appConfigurationProvider) {
    return new ParkingOnboardingComponent_Factory(messagesComponentProvider, parkingPurchaseRequestComponentProvider, parkingOnboardingCacheProvider, parkingFeatureProvider, appConfigurationProvider);
  }

  /**
   * Values go to the constructor in parameter order. Nothing here checks them for null, so
   * whatever the providers return is passed on unchanged.
   */
  public static ParkingOnboardingComponent newInstance(MessagesComponentInterface messagesComponent,
      DeviceParkingPurchaseRequestComponentProtocol parkingPurchaseRequestComponent,
      ParkingOnboardingCache parkingOnboardingCache, FeatureHolder parkingFeature,
      AppConfiguration appConfiguration) {
    return new ParkingOnboardingComponent(messagesComponent, parkingPurchaseRequestComponent, parkingOnboardingCache, parkingFeature, appConfiguration);
  }

  @Override
  public ParkingOnboardingComponent get() {
    // Providers are read left to right, from the messages component to the app configuration. A
    // failed cast on any one stops construction, and every call yields a new component.
    return newInstance((MessagesComponentInterface) messagesComponentProvider.get(), (DeviceParkingPurchaseRequestComponentProtocol) parkingPurchaseRequestComponentProvider.get(), (ParkingOnboardingCache) parkingOnboardingCacheProvider.get(), (FeatureHolder) parkingFeatureProvider.get(), (AppConfiguration) appConfigurationProvider.get());
  }
}
