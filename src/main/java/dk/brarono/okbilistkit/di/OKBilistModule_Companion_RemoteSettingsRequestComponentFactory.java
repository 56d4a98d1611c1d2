/*
 * Supplies a RemoteSettingsRequestProtocol built from a ServiceFactory. get() asks the stored
 * provider for the ServiceFactory and delegates to
 * OKBilistModule.Companion.remoteSettingsRequestComponent. The protocol is handed to vc_2.a and
 * then returned. The class caches nothing, so every get() performs both the provider lookup and
 * the companion call again.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.Factory;

import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsRequestProtocol;
import dk.brarono.okbilistkit.network.ServiceFactory;

public final class OKBilistModule_Companion_RemoteSettingsRequestComponentFactory implements Factory<RemoteSettingsRequestProtocol> {
  private final Factory<ServiceFactory> serviceFactoryProvider;

  /**
   * Private; create is the public way to wrap a provider.
   */
  private OKBilistModule_Companion_RemoteSettingsRequestComponentFactory(
      Factory<ServiceFactory> serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public RemoteSettingsRequestProtocol get() {
    return remoteSettingsRequestComponent(serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_RemoteSettingsRequestComponentFactory create(
      Factory<ServiceFactory> serviceFactoryProvider) {
    return new OKBilistModule_Companion_RemoteSettingsRequestComponentFactory(serviceFactoryProvider);
  }

  /**
   * Static path for callers that already hold a ServiceFactory; the companion's reference is
   * returned unchanged after vc_2.a.
   */
  public static RemoteSettingsRequestProtocol remoteSettingsRequestComponent(
      ServiceFactory serviceFactory) {
    RemoteSettingsRequestProtocol protocol = OKBilistModule.Companion.remoteSettingsRequestComponent(serviceFactory);
    vc_2.a(protocol);
    return protocol;
  }
}
