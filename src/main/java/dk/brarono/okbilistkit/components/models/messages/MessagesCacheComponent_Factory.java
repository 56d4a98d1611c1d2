/*
 * Creates MessagesCacheComponent objects. Each get() fetches a serialization component and a disk
 * persistence component from the two stored e_2 sources and passes them to newInstance, which
 * builds the component from them.
 */
package dk.brarono.okbilistkit.components.models.messages;

import dagger.internal.e_2;

import dk.brarono.cachekit.DiskPersistenceInterface;
import dk.brarono.cachekit.SerializationComponentInterface;

public final class MessagesCacheComponent_Factory implements e_2 {
  private final e_2 serializationComponentProvider;

  private final e_2 cacheComponentProvider;

  private MessagesCacheComponent_Factory(e_2 serializationComponentProvider,
                                         e_2 cacheComponentProvider) {
    this.serializationComponentProvider = serializationComponentProvider;
    this.cacheComponentProvider = cacheComponentProvider;
  }

  /**
   * The constructor is private, which leaves this static method as the only way to make a factory.
   */
  public static MessagesCacheComponent_Factory create(
      e_2 serializationComponentProvider,
      e_2 cacheComponentProvider) {
    return new MessagesCacheComponent_Factory(serializationComponentProvider, cacheComponentProvider);
  }

  public static MessagesCacheComponent newInstance(SerializationComponentInterface serializationComponent,
                                                   DiskPersistenceInterface cacheComponent) {
    return new MessagesCacheComponent(serializationComponent, cacheComponent);
  }

  @Override
  public MessagesCacheComponent get() {
    // Serialization is fetched before persistence. If a source's value does not match its cast,
    // ClassCastException is thrown and no component is built.
    return newInstance((SerializationComponentInterface) serializationComponentProvider.get(), (DiskPersistenceInterface) cacheComponentProvider.get());
  }
}
