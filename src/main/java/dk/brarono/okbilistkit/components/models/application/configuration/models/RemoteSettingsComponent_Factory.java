/*
 * Constructs RemoteSettingsComponent objects from five collaborators: a remote settings request
 * protocol, a serialization component, disk persistence, a cache key provider and a deprecation
 * delegate. create records the five e_2 sources. get() reads each in that order, casts it to its
 * interface and passes the results to newInstance, which calls the constructor. A new component is
 * built on each get() call, and no source is read before then.
 */
package dk.brarono.okbilistkit.components.models.application.configuration.models;

import dagger.internal.e_2;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;
import dk.brarono.okbilistkit.components.models.application.configuration.models.deprecation.RemoteAppSettingsDeprecationDelegate;
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsCacheKeyProviderProtocol;
import dk.brarono.okbilistkit.components.models.application.configuration.models.protocols.RemoteSettingsRequestProtocol;

public final class RemoteSettingsComponent_Factory implements e_2 {
  private final e_2 remoteSettingsRequestComponentProvider;

  private final e_2 serializationComponentProvider;

  private final e_2 cacheComponentProvider;

  /**
   * Lacks the Provider suffix the other fields carry, but it is still an e_2 source, read in get()
   * and cast to RemoteSettingsCacheKeyProviderProtocol.
   */
  private final e_2 remoteSettingsCacheKeyProvider;

  private final e_2 deprecationDelegateProvider;

  /**
   * Private; all five parameters are e_2, so the compiler cannot catch swapped sources, and their
   * order must match the constructor's.
   */
  private RemoteSettingsComponent_Factory(
      e_2 remoteSettingsRequestComponentProvider,
      e_2 serializationComponentProvider,
      e_2 cacheComponentProvider,
      e_2 remoteSettingsCacheKeyProvider,
      e_2 deprecationDelegateProvider) {
    this.remoteSettingsRequestComponentProvider = remoteSettingsRequestComponentProvider;
    this.serializationComponentProvider = serializationComponentProvider;
    this.cacheComponentProvider = cacheComponentProvider;
    this.remoteSettingsCacheKeyProvider = remoteSettingsCacheKeyProvider;
    this.deprecationDelegateProvider = deprecationDelegateProvider;
  }

  @Override
  public RemoteSettingsComponent get() {
    // SerializationComponentInterface is cast as a raw type, so its element type is unchecked
    // here. A wrong interface type throws ClassCastException, and an exception from an earlier
    // source's get() stops the later sources from being read.
    return newInstance((RemoteSettingsRequestProtocol) remoteSettingsRequestComponentProvider.get(), (SerializationComponentInterface) serializationComponentProvider.get(), (DiskPersistenceInterface) cacheComponentProvider.get(), (RemoteSettingsCacheKeyProviderProtocol) remoteSettingsCacheKeyProvider.get(), (RemoteAppSettingsDeprecationDelegate) deprecationDelegateProvider.get());
  }

  public static RemoteSettingsComponent_Factory create(
      e_2 remoteSettingsRequestComponentProvider,
      e_2 serializationComponentProvider,
      e_2 cacheComponentProvider,
      e_2 remoteSettingsCacheKeyProvider,
      e_2 deprecationDelegateProvider) {
    return new RemoteSettingsComponent_Factory(remoteSettingsRequestComponentProvider, serializationComponentProvider, cacheComponentProvider, remoteSettingsCacheKeyProvider, deprecationDelegateProvider);
  }

  public static RemoteSettingsComponent newInstance(
      RemoteSettingsRequestProtocol remoteSettingsRequestComponent,
      SerializationComponentInterface serializationComponent,
      DiskPersistenceInterface cacheComponent,
      RemoteSettingsCacheKeyProviderProtocol remoteSettingsCacheKeyProvider,
      RemoteAppSettingsDeprecationDelegate deprecationDelegate) {
    return new RemoteSettingsComponent(remoteSettingsRequestComponent, serializationComponent, cacheComponent, remoteSettingsCacheKeyProvider, deprecationDelegate);
  }
}
