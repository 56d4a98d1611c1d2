/*
 * Builds a MobilePayOrderComponent.Factory from a parking order request component factory and a
 * Marker, using OKBilistModule.Companion.mobilePayOrderComponentFactory. The result type is the
 * one the order-component factory in this package consumes, so this class sits one step earlier in
 * that chain. Both providers are stored at creation and read only when get() runs.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import app.errors.Marker;

import torsaria.HTTP.MobilePayParkingOrderRequestComponent;
import torsaria.flowcomponents.mobilepay.order.MobilePayOrderComponent;

public final class OKBilistModule_Companion_MobilePayOrderComponentFactoryFactory implements e_2<MobilePayOrderComponent.Factory> {
  /**
   * Provides the request-component factory that is passed as the first module argument.
   */
  private final e_2<MobilePayParkingOrderRequestComponent.Factory> mobilePayParkingOrderRequestComponentFactoryProvider;

  /**
   * Provides the Marker that is passed as errorHandler.
   */
  private final e_2<Marker> errorHandlerProvider;

  private OKBilistModule_Companion_MobilePayOrderComponentFactoryFactory(
      e_2<MobilePayParkingOrderRequestComponent.Factory> mobilePayParkingOrderRequestComponentFactoryProvider,
      e_2<Marker> errorHandlerProvider) {
    this.mobilePayParkingOrderRequestComponentFactoryProvider = mobilePayParkingOrderRequestComponentFactoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public MobilePayOrderComponent.Factory get() {
    return mobilePayOrderComponentFactory(mobilePayParkingOrderRequestComponentFactoryProvider.get(), errorHandlerProvider.get());
  }

  public static OKBilistModule_Companion_MobilePayOrderComponentFactoryFactory create(
      e_2<MobilePayParkingOrderRequestComponent.Factory> mobilePayParkingOrderRequestComponentFactoryProvider,
      e_2<Marker> errorHandlerProvider) {
    return new OKBilistModule_Companion_MobilePayOrderComponentFactoryFactory(mobilePayParkingOrderRequestComponentFactoryProvider, errorHandlerProvider);
  }

  public static MobilePayOrderComponent.Factory mobilePayOrderComponentFactory(
      MobilePayParkingOrderRequestComponent.Factory mobilePayParkingOrderRequestComponentFactory,
      Marker errorHandler) {
    MobilePayOrderComponent.Factory factory = OKBilistModule.Companion.mobilePayOrderComponentFactory(mobilePayParkingOrderRequestComponentFactory, errorHandler);
    // The factory goes through vc_2.a, and the same reference is returned.
    vc_2.a(factory);
    return factory;
  }
}
