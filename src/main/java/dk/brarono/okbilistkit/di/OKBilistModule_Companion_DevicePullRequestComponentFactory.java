/*
 * Supplies a DevicePullRequestComponentInterface from a ServiceFactory. get() pulls the
 * ServiceFactory from its stored provider and calls the static method. That method asks
 * OKBilistModule.Companion for the component, passes it through vc_2.a and returns it. The factory
 * is reachable only through create(), since its constructor is private.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.network.ServiceFactory;
import dk.brarono.okdevicekit.model.DevicePullRequestComponentInterface;

public final class OKBilistModule_Companion_DevicePullRequestComponentFactory implements e_2 {
  private final e_2 serviceFactoryProvider;

  private OKBilistModule_Companion_DevicePullRequestComponentFactory(
      e_2 serviceFactoryProvider) {
    this.serviceFactoryProvider = serviceFactoryProvider;
  }

  @Override
  public DevicePullRequestComponentInterface get() {
    // No value is cached: each get() reads the provider and rebuilds through the module.
    return devicePullRequestComponent((ServiceFactory) serviceFactoryProvider.get());
  }

  public static OKBilistModule_Companion_DevicePullRequestComponentFactory create(
      e_2 serviceFactoryProvider) {
    return new OKBilistModule_Companion_DevicePullRequestComponentFactory(serviceFactoryProvider);
  }

  public static DevicePullRequestComponentInterface devicePullRequestComponent(
      ServiceFactory serviceFactory) {
    DevicePullRequestComponentInterface requestComponent = OKBilistModule.Companion.devicePullRequestComponent(serviceFactory);
    // The caller receives the module's own reference after vc_2.a has been given it.
    vc_2.a(requestComponent);
    return requestComponent;
  }
}
