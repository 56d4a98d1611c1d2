/*
 * Adapts PurchaseComponent_Factory to the PurchaseComponent.Factory interface: create(argument)
 * forwards to the delegate's get(), and the static methods wrap one adapter in an InstanceFactory,
 * a provider that returns that same adapter each time.
 */
package dk.brarono.okbilistkit.components.models.transaction.flow;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import torsaria.HTTP.APIDictionaryComponentCreatorInterface;

public final class PurchaseComponent_Factory_Impl implements PurchaseComponent.Factory {
  private final PurchaseComponent_Factory delegateFactory;

  public PurchaseComponent_Factory_Impl(PurchaseComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PurchaseComponent create(APIDictionaryComponentCreatorInterface logSubscriberComponent) {
    return delegateFactory.get(logSubscriberComponent);
  }

  public static Provider<PurchaseComponent.Factory> createFactoryProvider(
      PurchaseComponent_Factory delegateFactory) {
    return InstanceFactory.create(new PurchaseComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Same as createFactoryProvider() but typed as javax.inject.Provider for callers using that
   * interface.
   */
  public static javax.inject.Provider<PurchaseComponent.Factory> create(
      PurchaseComponent_Factory delegateFactory) {
    return InstanceFactory.create(new PurchaseComponent_Factory_Impl(delegateFactory));
  }
}
