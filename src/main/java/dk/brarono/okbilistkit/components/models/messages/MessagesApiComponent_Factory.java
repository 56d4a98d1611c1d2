/*
 * Builds MessagesApiComponent objects from six stored e_2 sources covering notifications, device
 * id, disk persistence, serialization, message requests and message requirements. create keeps the
 * sources, and get() reads each one once per call and casts it. newInstance forwards the six
 * values, in the same order, to the MessagesApiComponent constructor. The only state is the six
 * final source references, set once in the private constructor.
 */
package dk.brarono.okbilistkit.components.models.messages;

import dagger.internal.e_2;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface;
import dk.brarono.okdevicekit.model.messages.MessagesApiDeviceIdProviderInterface;

public final class MessagesApiComponent_Factory implements e_2 {
  private final e_2 notificationComponentProvider;

  private final e_2 deviceIdProvider;

  private final e_2 diskCacheComponentProvider;

  private final e_2 serializationComponentProvider;

  private final e_2 messageRequestComponentProvider;

  private final e_2 messagesRequirementsComponentProvider;

  /**
   * The parameter order here, in create and in newInstance must line up. All six are plain e_2
   * values of one type, so swapping two arguments in create still compiles and shows up only when
   * get() runs, typically as a ClassCastException.
   */
  private MessagesApiComponent_Factory(e_2 notificationComponentProvider,
                                       e_2 deviceIdProvider,
                                       e_2 diskCacheComponentProvider,
                                       e_2 serializationComponentProvider,
                                       e_2 messageRequestComponentProvider,
                                       e_2 messagesRequirementsComponentProvider) {
    this.notificationComponentProvider = notificationComponentProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.diskCacheComponentProvider = diskCacheComponentProvider;
    this.serializationComponentProvider = serializationComponentProvider;
    this.messageRequestComponentProvider = messageRequestComponentProvider;
    this.messagesRequirementsComponentProvider = messagesRequirementsComponentProvider;
  }

  public static MessagesApiComponent_Factory create(
      e_2 notificationComponentProvider,
      e_2 deviceIdProvider,
      e_2 diskCacheComponentProvider,
      e_2 serializationComponentProvider,
      e_2 messageRequestComponentProvider,
      e_2 messagesRequirementsComponentProvider) {
    return new MessagesApiComponent_Factory(notificationComponentProvider, deviceIdProvider, diskCacheComponentProvider, serializationComponentProvider, messageRequestComponentProvider, messagesRequirementsComponentProvider);
  }

  /**
   * Accepts dependencies that are already resolved, so a caller can construct the component
   * without creating any sources.
   */
  public static MessagesApiComponent newInstance(
      LocalNotificationComponentInterface notificationComponent, MessagesApiDeviceIdProviderInterface deviceId,
      DiskPersistenceInterface diskCacheComponent, SerializationComponentInterface serializationComponent,
      MessagesRequestComponentInterface messageRequestComponent,
      MessagesRequirementsComponentInterface messagesRequirementsComponent) {
    return new MessagesApiComponent(notificationComponent, deviceId, diskCacheComponent, serializationComponent, messageRequestComponent, messagesRequirementsComponent);
  }

  @Override
  public MessagesApiComponent get() {
    // Sources are queried left to right, notification first and requirements last, so any side
    // effects of a source's get() happen in that order. Every call yields a new
    // MessagesApiComponent.
    return newInstance((LocalNotificationComponentInterface) notificationComponentProvider.get(), (MessagesApiDeviceIdProviderInterface) deviceIdProvider.get(), (DiskPersistenceInterface) diskCacheComponentProvider.get(), (SerializationComponentInterface) serializationComponentProvider.get(), (MessagesRequestComponentInterface) messageRequestComponentProvider.get(), (MessagesRequirementsComponentInterface) messagesRequirementsComponentProvider.get());
  }
}
