/*
 * Builds MessagesLocalComponent objects from four stored e_2 sources: serialization, disk
 * persistence, local notifications and a MessagesCacheComponent. create records the sources, and
 * get() resolves each one per call and casts it. newInstance hands the four values to the
 * constructor in that order.
 */
package dk.brarono.okbilistkit.components.models.messages;

import dagger.internal.e_2;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;
import dk.brarono.okbilistkit.components.models.messages.notifications.LocalNotificationComponentInterface;

public final class MessagesLocalComponent_Factory implements e_2 {
  private final e_2 serializationComponentProvider;

  private final e_2 cacheComponentProvider;

  private final e_2 notificationComponentProvider;

  private final e_2 messagesCacheComponentProvider;

  private MessagesLocalComponent_Factory(e_2 serializationComponentProvider,
                                         e_2 cacheComponentProvider,
                                         e_2 notificationComponentProvider,
                                         e_2 messagesCacheComponentProvider) {
    this.serializationComponentProvider = serializationComponentProvider;
    this.cacheComponentProvider = cacheComponentProvider;
    this.notificationComponentProvider = notificationComponentProvider;
    this.messagesCacheComponentProvider = messagesCacheComponentProvider;
  }

  public static MessagesLocalComponent_Factory create(
      e_2 serializationComponentProvider,
      e_2 cacheComponentProvider,
      e_2 notificationComponentProvider,
      e_2 messagesCacheComponentProvider) {
    return new MessagesLocalComponent_Factory(serializationComponentProvider, cacheComponentProvider, notificationComponentProvider, messagesCacheComponentProvider);
  }

  /**
   * Unlike the other three parameters, the last one is the concrete MessagesCacheComponent class,
   * not an interface, so the fourth source must yield that class or a subclass of it.
   */
  public static MessagesLocalComponent newInstance(
      SerializationComponentInterface serializationComponent, DiskPersistenceInterface cacheComponent,
      LocalNotificationComponentInterface notificationComponent,
      MessagesCacheComponent messagesCacheComponent) {
    return new MessagesLocalComponent(serializationComponent, cacheComponent, notificationComponent, messagesCacheComponent);
  }

  @Override
  public MessagesLocalComponent get() {
    // Sources are resolved left to right before construction. If a cast fails with
    // ClassCastException, the later sources are not queried and nothing is built; a successful
    // call always produces a new component.
    return newInstance((SerializationComponentInterface) serializationComponentProvider.get(), (DiskPersistenceInterface) cacheComponentProvider.get(), (LocalNotificationComponentInterface) notificationComponentProvider.get(), (MessagesCacheComponent) messagesCacheComponentProvider.get());
  }
}
