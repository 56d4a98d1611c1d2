/*
 * Supplies a WashProductsRequestComponentInterface that needs two inputs: a
 * TransactionServiceFactoryFactory and a Marker passed as errorHandler. create stores one e_2 per
 * input. get reads both, casts them and forwards them in that order to the static
 * washProductsRequestComponent. That method obtains the component from OKBilistModule.Companion
 * and passes it to vc_2.a before returning it.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.network.TransactionServiceFactoryFactory;

import app.errors.Marker;

import torsaria.flowcomponents.station.wash.WashProductsRequestComponentInterface;

public final class OKBilistModule_Companion_WashProductsRequestComponentFactory implements e_2 {
  private final e_2 transactionServiceFactoryFactoryProvider;

  private final e_2 errorHandlerProvider;

  private OKBilistModule_Companion_WashProductsRequestComponentFactory(
      e_2 transactionServiceFactoryFactoryProvider,
      e_2 errorHandlerProvider) {
    this.transactionServiceFactoryFactoryProvider = transactionServiceFactoryFactoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public WashProductsRequestComponentInterface get() {
    // Both e_2 values are read on each call, the transaction one first. Java evaluates arguments
    // left to right, so a wrong type in the first e_2 throws ClassCastException before
    // errorHandlerProvider is read at all.
    return washProductsRequestComponent((TransactionServiceFactoryFactory) transactionServiceFactoryFactoryProvider.get(), (Marker) errorHandlerProvider.get());
  }

  public static OKBilistModule_Companion_WashProductsRequestComponentFactory create(
      e_2 transactionServiceFactoryFactoryProvider,
      e_2 errorHandlerProvider) {
    return new OKBilistModule_Companion_WashProductsRequestComponentFactory(transactionServiceFactoryFactoryProvider, errorHandlerProvider);
  }

  public static WashProductsRequestComponentInterface washProductsRequestComponent(
      TransactionServiceFactoryFactory transactionServiceFactoryFactory, Marker errorHandler) {
    WashProductsRequestComponentInterface component = OKBilistModule.Companion.washProductsRequestComponent(transactionServiceFactoryFactory, errorHandler);
    vc_2.a(component);
    return component;
  }
}
