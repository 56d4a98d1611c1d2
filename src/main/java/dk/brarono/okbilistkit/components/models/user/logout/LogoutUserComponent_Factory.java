/*
 * Builds LogoutUserComponent objects from nine dependencies covering device identity, device cache
 * writing, observer notification, the user store, error handling, the messages refresh service,
 * login-action notification, messages and user creation. create stores nine e_2 objects in field
 * order. Each get() resolves the first eight, casts them to their interfaces and passes them with
 * the ninth object by position to newInstance, yielding a new component per call. Only the
 * create-user API dependency stays unresolved after get() returns.
 */
package dk.brarono.okbilistkit.components.models.user.logout;

import javax.inject.Provider;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface;
import dk.brarono.okbilistkit.components.models.user.flow.UserMessagesRefreshServiceProviderInterface;
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface;
import dk.brarono.okdevicekit.model.identification.device.DeviceIdComponentInterface;
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface;
import dk.brarono.okdevicekit.model.user.UserLoginActionNotifyingInterface;
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface;

import app.errors.Marker;

public final class LogoutUserComponent_Factory implements e_2 {
  /**
   * The nine fields hold the e_2 objects in the exact order newInstance takes their values. The
   * last one is forwarded without calling get().
   */
  private final e_2 deviceComponentProvider;

  private final e_2 deviceCacheWriteComponentProvider;

  private final e_2 deviceObserverNotifyingComponentProvider;

  private final e_2 userStoreComponentProvider;

  private final e_2 errorHandlerComponentProvider;

  private final e_2 userMessagesRefreshServiceProvider;

  private final e_2 userLoginActionNotifyingComponentProvider;

  private final e_2 messagesComponentProvider;

  private final e_2 createUserApiComponentProvider;

  private LogoutUserComponent_Factory(
      e_2 deviceComponentProvider,
      e_2 deviceCacheWriteComponentProvider,
      e_2 deviceObserverNotifyingComponentProvider,
      e_2 userStoreComponentProvider,
      e_2 errorHandlerComponentProvider,
      e_2 userMessagesRefreshServiceProvider,
      e_2 userLoginActionNotifyingComponentProvider,
      e_2 messagesComponentProvider,
      e_2 createUserApiComponentProvider) {
    this.deviceComponentProvider = deviceComponentProvider;
    this.deviceCacheWriteComponentProvider = deviceCacheWriteComponentProvider;
    this.deviceObserverNotifyingComponentProvider = deviceObserverNotifyingComponentProvider;
    this.userStoreComponentProvider = userStoreComponentProvider;
    this.errorHandlerComponentProvider = errorHandlerComponentProvider;
    this.userMessagesRefreshServiceProvider = userMessagesRefreshServiceProvider;
    this.userLoginActionNotifyingComponentProvider = userLoginActionNotifyingComponentProvider;
    this.messagesComponentProvider = messagesComponentProvider;
    this.createUserApiComponentProvider = createUserApiComponentProvider;
  }

  /**
   * Argument order must match the field order. All nine share one type, so a swapped pair still
   * compiles and only fails, as a ClassCastException, when get() casts the fetched value.
   */
  public static LogoutUserComponent_Factory create(
      e_2 deviceComponentProvider,
      e_2 deviceCacheWriteComponentProvider,
      e_2 deviceObserverNotifyingComponentProvider,
      e_2 userStoreComponentProvider,
      e_2 errorHandlerComponentProvider,
      e_2 userMessagesRefreshServiceProvider,
      e_2 userLoginActionNotifyingComponentProvider,
      e_2 messagesComponentProvider,
      e_2 createUserApiComponentProvider) {
    return new LogoutUserComponent_Factory(
        deviceComponentProvider,
        deviceCacheWriteComponentProvider,
        deviceObserverNotifyingComponentProvider,
        userStoreComponentProvider,
        errorHandlerComponentProvider,
        userMessagesRefreshServiceProvider,
        userLoginActionNotifyingComponentProvider,
        messagesComponentProvider,
        createUserApiComponentProvider);
  }

  /**
   * Parameters are positional, and several names share the word Component, so the types decide
   * what goes where. createUserApiComponent takes a Provider.
   */
  public static LogoutUserComponent newInstance(
      DeviceIdComponentInterface deviceComponent,
      DeviceCacheWriteInterface deviceCacheWriteComponent,
      DeviceObserverNotifyingComponentInterface deviceObserverNotifyingComponent,
      UserStoreComponentInterface userStoreComponent,
      Marker errorHandlerComponent,
      UserMessagesRefreshServiceProviderInterface userMessagesRefreshService,
      UserLoginActionNotifyingInterface userLoginActionNotifyingComponent,
      MessagesComponentInterface messagesComponent,
      Provider createUserApiComponent) {
    // Only forwards the nine arguments in the same order. No null checks are made here.
    return new LogoutUserComponent(
        deviceComponent,
        deviceCacheWriteComponent,
        deviceObserverNotifyingComponent,
        userStoreComponent,
        errorHandlerComponent,
        userMessagesRefreshService,
        userLoginActionNotifyingComponent,
        messagesComponent,
        createUserApiComponent);
  }

  /**
   * Every call resolves eight values afresh, left to right in parameter order, and builds a new
   * LogoutUserComponent; any value of another type fails its cast with ClassCastException. Since
   * the last field is not resolved here, when and how often the create-user API component gets
   * built is up to LogoutUserComponent.
   */
  @Override
  public LogoutUserComponent get() {
    // The create-user API component is handed over as its provider, not as an instance.
    return newInstance(
        (DeviceIdComponentInterface) deviceComponentProvider.get(),
        (DeviceCacheWriteInterface) deviceCacheWriteComponentProvider.get(),
        (DeviceObserverNotifyingComponentInterface) deviceObserverNotifyingComponentProvider.get(),
        (UserStoreComponentInterface) userStoreComponentProvider.get(),
        (Marker) errorHandlerComponentProvider.get(),
        (UserMessagesRefreshServiceProviderInterface) userMessagesRefreshServiceProvider.get(),
        (UserLoginActionNotifyingInterface) userLoginActionNotifyingComponentProvider.get(),
        (MessagesComponentInterface) messagesComponentProvider.get(),
        createUserApiComponentProvider);
  }
}
