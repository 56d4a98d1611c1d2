/*
 * Adapts RoamingTeldeTraComponent_Factory to RoamingTeldeTraComponent.Factory: create hands the
 * transaction to the delegate, which fetches the remaining five inputs and builds a new component.
 */
package torsaria.flowcomponents.ev2.transaction.progress;

import javax.inject.Provider;

import dagger.internal.c_2;
import dagger.internal.e_2;

import torsaria.definitions.ev.EVChargingTransaction;

/**
 * Implements RoamingTeldeTraComponent.Factory by forwarding create to the delegate's get
 * with the same transaction.
 */
public final class RoamingTeldeTraComponent_Factory_Impl implements RoamingTeldeTraComponent.Factory {
  private final RoamingTeldeTraComponent_Factory delegateFactory;

  public RoamingTeldeTraComponent_Factory_Impl(
      RoamingTeldeTraComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RoamingTeldeTraComponent create(EVChargingTransaction transaction) {
    return delegateFactory.get(transaction);
  }

  /**
   * Both static methods wrap a new Impl around the delegate in c_2. Only the declared return type,
   * Provider or e_2, differs.
   */
  public static Provider create(
      RoamingTeldeTraComponent_Factory delegateFactory) {
    return new c_2(new RoamingTeldeTraComponent_Factory_Impl(delegateFactory));
  }

  public static e_2 createFactoryProvider(
      RoamingTeldeTraComponent_Factory delegateFactory) {
    return new c_2(new RoamingTeldeTraComponent_Factory_Impl(delegateFactory));
  }
}
