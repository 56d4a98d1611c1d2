/*
 * Supplies a PushTokenRequestComponentProtocol built from a ServiceFactory. get() obtains the
 * ServiceFactory from the stored provider and passes it to
 * OKBilistModule.Companion.pushTokenRequestComponent. The result is handed to vc_2.a and then
 * returned. create() allocates a new factory on each call, and each get() repeats the provider
 * lookup.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.push.PushTokenRequestComponentProtocol;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_PushTokenRequestComponentFactory implements Factory<PushTokenRequestComponentProtocol> {
  /**
   * Stored unresolved, so whatever the provider returns at get() time is the ServiceFactory that
   * gets used.
   */
  private final Factory<ServiceFactory> serviceFactoryProvider;

  private OKBilistModule_Companion_PushTokenRequestComponentFactory(
      Factory<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public PushTokenRequestComponentProtocol get() {
    return pushTokenRequestComponent(serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_PushTokenRequestComponentFactory create(
      Factory<ServiceFactory> serviceFactoryProvider) {
    return new OKBilistModule_Companion_PushTokenRequestComponentFactory(serviceFactoryProvider);
  }

  /**
   * Static variant for an already-resolved ServiceFactory, returning the companion's object after
   * vc_2.a.
   */
  public static PushTokenRequestComponentProtocol pushTokenRequestComponent(
      ServiceFactory serviceFactory) {
    PushTokenRequestComponentProtocol protocol = OKBilistModule.Companion.pushTokenRequestComponent(serviceFactory);
    vc_2.a(protocol);
    return protocol;
  }
}
