/*
 * Builds OSDeviceTokenComponent objects for a Dagger graph from four dependency factories: an
 * Android Context, a DataPersistenceInterface, a SerializationComponentInterface and an
 * AuthInterceptorProvider. create stores the factories, and get resolves one value from each and
 * passes the values to newInstance, which calls the component constructor. Each get call asks the
 * factories again, so any sharing of dependencies comes from the factories themselves.
 */
package dk.brarono.okdevicekit.components.os_device_token;

import android.content.Context;

import dagger.internal.Factory;

import dk.brarono.cachekit.DataPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;
import app.logging.AuthInterceptorProvider;

public final class OSDeviceTokenComponent_Factory implements Factory<OSDeviceTokenComponent> {
  private final Factory<Context> contextProvider;

  private final Factory<DataPersistenceInterface> keychainCacheComponentProvider;

  private final Factory<SerializationComponentInterface> serializationComponentProvider;

  private final Factory<AuthInterceptorProvider> firebaseCrashlyticsLoggerProvider;

  /**
   * Private, so callers must go through create, which keeps the four factories in constructor
   * order.
   */
  private OSDeviceTokenComponent_Factory(Factory<Context> contextProvider,
      Factory<DataPersistenceInterface> keychainCacheComponentProvider,
      Factory<SerializationComponentInterface> serializationComponentProvider,
      Factory<AuthInterceptorProvider> firebaseCrashlyticsLoggerProvider) {
    this.contextProvider = contextProvider;
    this.keychainCacheComponentProvider = keychainCacheComponentProvider;
    this.serializationComponentProvider = serializationComponentProvider;
    this.firebaseCrashlyticsLoggerProvider = firebaseCrashlyticsLoggerProvider;
  }

  @Override
  public OSDeviceTokenComponent get() {
    // The arguments are evaluated left to right and must stay in the constructor's parameter
    // order. Swapping the two cache-related positions would still compile only if their types
    // matched, so the parameter types guard most mistakes here.
    return newInstance(contextProvider.get(), keychainCacheComponentProvider.get(), serializationComponentProvider.get(), firebaseCrashlyticsLoggerProvider.get());
  }

  public static OSDeviceTokenComponent_Factory create(Factory<Context> contextProvider,
      Factory<DataPersistenceInterface> keychainCacheComponentProvider,
      Factory<SerializationComponentInterface> serializationComponentProvider,
      Factory<AuthInterceptorProvider> firebaseCrashlyticsLoggerProvider) {
    return new OSDeviceTokenComponent_Factory(contextProvider, keychainCacheComponentProvider, serializationComponentProvider, firebaseCrashlyticsLoggerProvider);
  }

  /**
   * Builds a component directly from already-resolved dependencies, with no factories involved.
   * get also ends here.
   */
  public static OSDeviceTokenComponent newInstance(Context context,
      DataPersistenceInterface keychainCacheComponent,
      SerializationComponentInterface serializationComponent,
      AuthInterceptorProvider firebaseCrashlyticsLogger) {
    return new OSDeviceTokenComponent(context, keychainCacheComponent, serializationComponent, firebaseCrashlyticsLogger);
  }
}
