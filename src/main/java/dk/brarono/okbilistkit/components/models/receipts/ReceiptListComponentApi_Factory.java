/*
 * Builds ReceiptListComponentApi objects from two deferred sources, one for the card-receipt
 * service and one for the device-id provider. create only stores the two e_2 sources. Each get
 * call reads both sources, service first, and passes the values to newInstance, which calls the
 * constructor. Callers that already hold both values can call newInstance directly and skip the
 * stored sources.
 */
package dk.brarono.okbilistkit.components.models.receipts;

import dagger.internal.e_2;

import dk.brarono.okdevicekit.model.receipts.ReceiptListDeviceIdProviderProtocol;

public final class ReceiptListComponentApi_Factory implements e_2<ReceiptListComponentApi> {
  private final e_2<ReceiptListComponentApi.GetCardReceipts> serviceProvider;

  private final e_2<ReceiptListDeviceIdProviderProtocol> deviceIdProvider;

  private ReceiptListComponentApi_Factory(
      e_2<ReceiptListComponentApi.GetCardReceipts> serviceProvider,
      e_2<ReceiptListDeviceIdProviderProtocol> deviceIdProvider) {
    this.serviceProvider = serviceProvider;
    this.deviceIdProvider = deviceIdProvider;
  }

  @Override
  public ReceiptListComponentApi get() {
    // Nothing is kept between calls, so every get re-reads both sources and builds a separate
    // ReceiptListComponentApi.
    return newInstance(serviceProvider.get(), deviceIdProvider.get());
  }

  public static ReceiptListComponentApi_Factory create(
      e_2<ReceiptListComponentApi.GetCardReceipts> serviceProvider,
      e_2<ReceiptListDeviceIdProviderProtocol> deviceIdProvider) {
    return new ReceiptListComponentApi_Factory(serviceProvider, deviceIdProvider);
  }

  public static ReceiptListComponentApi newInstance(ReceiptListComponentApi.GetCardReceipts service,
      ReceiptListDeviceIdProviderProtocol deviceIdProvider) {
    return new ReceiptListComponentApi(service, deviceIdProvider);
  }
}
