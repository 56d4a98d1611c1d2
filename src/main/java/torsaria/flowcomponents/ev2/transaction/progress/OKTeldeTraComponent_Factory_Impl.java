/*
 * Adapts OKTeldeTraComponent_Factory to OKTeldeTraComponent.Factory, so holders of the interface
 * get a new OKTeldeTraComponent per transaction without touching the providers behind the
 * delegate.
 */
package torsaria.flowcomponents.ev2.transaction.progress;

import javax.inject.Provider;

import dagger.internal.c_2;
import dagger.internal.e_2;

import torsaria.definitions.ev.EVChargingTransaction;

/**
 * Implements OKTeldeTraComponent.Factory by forwarding create to the delegate's get with
 * the same transaction.
 */
public final class OKTeldeTraComponent_Factory_Impl implements OKTeldeTraComponent.Factory {
  private final OKTeldeTraComponent_Factory delegateFactory;

  public OKTeldeTraComponent_Factory_Impl(OKTeldeTraComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public OKTeldeTraComponent create(EVChargingTransaction transaction) {
    return delegateFactory.get(transaction);
  }

  /**
   * Both static methods wrap a freshly built Impl in c_2 and differ only in declared return type.
   * Each call yields a separate Impl sharing the given delegate.
   */
  public static Provider create(
      OKTeldeTraComponent_Factory delegateFactory) {
    return new c_2(new OKTeldeTraComponent_Factory_Impl(delegateFactory));
  }

  public static e_2 createFactoryProvider(
      OKTeldeTraComponent_Factory delegateFactory) {
    return new c_2(new OKTeldeTraComponent_Factory_Impl(delegateFactory));
  }
}
