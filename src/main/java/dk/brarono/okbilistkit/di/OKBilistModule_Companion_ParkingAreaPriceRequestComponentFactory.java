/*
 * Supplies a ParkingAreaPriceRequestComponentProtocol from four inputs, passed in this order to
 * OKBilistModule.Companion.parkingAreaPriceRequestComponent: a TransactionServiceFactoryFactory, a
 * Marker, a device-id provider protocol and a request validator protocol. The four providers are
 * fixed by create() and read only when get() runs. Unlike the ServiceFactory-based factories in
 * this package, this one draws on TransactionServiceFactoryFactory rather than ServiceFactory.
 */
package dk.brarono.okbilistkit.di;

import com.google.android.gms.internal.mlkit_vision_barcode.vc_2;

import dagger.internal.e_2;

import dk.brarono.okbilistkit.network.TransactionServiceFactoryFactory;
import dk.brarono.parkingkit.components.price.ParkingAreaPriceRequestComponentProtocol;

import app.errors.Marker;

import torsaria.HTTP.ParkingPriceRequestComponentDeviceIdProviderProtocol;
import torsaria.HTTP.ParkingPriceRequestValidatorProtocol;

public final class OKBilistModule_Companion_ParkingAreaPriceRequestComponentFactory implements e_2<ParkingAreaPriceRequestComponentProtocol> {
  private final e_2<TransactionServiceFactoryFactory> transactionServiceFactoryFactoryProvider;

  /**
   * Provides the Marker that is passed as errorHandler.
   */
  private final e_2<Marker> errorHandlerProvider;

  /**
   * Provides a ParkingPriceRequestComponentDeviceIdProviderProtocol, the third module argument.
   */
  private final e_2<ParkingPriceRequestComponentDeviceIdProviderProtocol> deviceIdProvider;

  /**
   * Provides the ParkingPriceRequestValidatorProtocol, which is passed last.
   */
  private final e_2<ParkingPriceRequestValidatorProtocol> validatorProvider;

  private OKBilistModule_Companion_ParkingAreaPriceRequestComponentFactory(
      e_2<TransactionServiceFactoryFactory> transactionServiceFactoryFactoryProvider,
      e_2<Marker> errorHandlerProvider,
      e_2<ParkingPriceRequestComponentDeviceIdProviderProtocol> deviceIdProvider,
      e_2<ParkingPriceRequestValidatorProtocol> validatorProvider) {
    this.transactionServiceFactoryFactoryProvider = transactionServiceFactoryFactoryProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public ParkingAreaPriceRequestComponentProtocol get() {
    return parkingAreaPriceRequestComponent(transactionServiceFactoryFactoryProvider.get(), errorHandlerProvider.get(), deviceIdProvider.get(), validatorProvider.get());
  }

  public static OKBilistModule_Companion_ParkingAreaPriceRequestComponentFactory create(
      e_2<TransactionServiceFactoryFactory> transactionServiceFactoryFactoryProvider,
      e_2<Marker> errorHandlerProvider,
      e_2<ParkingPriceRequestComponentDeviceIdProviderProtocol> deviceIdProvider,
      e_2<ParkingPriceRequestValidatorProtocol> validatorProvider) {
    return new OKBilistModule_Companion_ParkingAreaPriceRequestComponentFactory(transactionServiceFactoryFactoryProvider, errorHandlerProvider, deviceIdProvider, validatorProvider);
  }

  /**
   * This method can be used without providers when all four values are already at hand, and get()
   * routes through it.
   */
  public static ParkingAreaPriceRequestComponentProtocol parkingAreaPriceRequestComponent(
      TransactionServiceFactoryFactory transactionServiceFactoryFactory, Marker errorHandler,
      ParkingPriceRequestComponentDeviceIdProviderProtocol deviceId,
      ParkingPriceRequestValidatorProtocol validator) {
    ParkingAreaPriceRequestComponentProtocol protocol = OKBilistModule.Companion.parkingAreaPriceRequestComponent(transactionServiceFactoryFactory, errorHandler, deviceId, validator);
    // The protocol passes through vc_2.a, and the same reference is returned.
    vc_2.a(protocol);
    return protocol;
  }
}
