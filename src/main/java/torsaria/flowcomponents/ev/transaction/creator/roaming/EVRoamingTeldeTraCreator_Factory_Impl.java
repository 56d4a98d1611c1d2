/*
 * Adapts EVRoamingTeldeTraCreator_Factory to the EVRoamingTeldeTraCreator.Factory interface:
 * create passes its two arguments unchanged to the delegate's get, which fetches the other four
 * inputs.
 */
package torsaria.flowcomponents.ev.transaction.creator.roaming;

import javax.inject.Provider;

import dagger.internal.c_2;
import dagger.internal.e_2;

import app.errors.Marker;

import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderProtocol;

/**
 * Lets callers use EVRoamingTeldeTraCreator.Factory while passing only progressProvider
 * and marker; the delegate supplies the rest.
 */
public final class EVRoamingTeldeTraCreator_Factory_Impl implements EVRoamingTeldeTraCreator.Factory {
  private final EVRoamingTeldeTraCreator_Factory delegateFactory;

  public EVRoamingTeldeTraCreator_Factory_Impl(
      EVRoamingTeldeTraCreator_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EVRoamingTeldeTraCreator create(EVTeldeTraProviderProtocol progressProvider,
      Marker marker) {
    return delegateFactory.get(progressProvider, marker);
  }

  /**
   * Both static methods build a fresh Impl around the given delegate and wrap it in c_2. They
   * differ only in the declared return type, Provider here and e_2 below.
   */
  public static Provider create(
      EVRoamingTeldeTraCreator_Factory delegateFactory) {
    return new c_2(new EVRoamingTeldeTraCreator_Factory_Impl(delegateFactory));
  }

  public static e_2 createFactoryProvider(
      EVRoamingTeldeTraCreator_Factory delegateFactory) {
    return new c_2(new EVRoamingTeldeTraCreator_Factory_Impl(delegateFactory));
  }
}
