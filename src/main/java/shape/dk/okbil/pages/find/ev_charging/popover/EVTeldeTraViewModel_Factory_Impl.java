/*
 * Lets code that asks for EVTeldeTraViewModel.Factory build view models through
 * EVTeldeTraViewModel_Factory. That delegate fetches the ResourceProvider, while the caller
 * supplies the navigator and the action.
 */
package shape.dk.okbil.pages.find.ev_charging.popover;

import dagger.internal.c_2;
import dagger.internal.e_2;

import dialogs.PopoverNavigator;

import torsaria.definitions.ev.EVAction;

import javax.inject.Provider;

/**
 * Adapts EVTeldeTraViewModel.Factory to the delegate. create passes both caller arguments
 * through unchanged and in the same order.
 */
public final class EVTeldeTraViewModel_Factory_Impl implements EVTeldeTraViewModel.Factory {
  private final EVTeldeTraViewModel_Factory delegateFactory;

  public EVTeldeTraViewModel_Factory_Impl(EVTeldeTraViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EVTeldeTraViewModel create(PopoverNavigator popoverNavigator, EVAction action) {
    return delegateFactory.get(popoverNavigator, action);
  }

  /**
   * Both static methods pass a new adapter over the given delegate to the c_2 constructor. They
   * differ only in their declared return type, e_2 or javax.inject.Provider, so each call makes a
   * separate adapter.
   */
  public static e_2 createFactoryProvider(
      EVTeldeTraViewModel_Factory delegateFactory) {
    return new c_2(new EVTeldeTraViewModel_Factory_Impl(delegateFactory));
  }

  public static Provider create(
      EVTeldeTraViewModel_Factory delegateFactory) {
    return new c_2(new EVTeldeTraViewModel_Factory_Impl(delegateFactory));
  }
}
