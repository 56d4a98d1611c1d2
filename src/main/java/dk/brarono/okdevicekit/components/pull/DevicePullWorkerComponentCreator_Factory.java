/*
 * Builds DevicePullWorkerComponentCreator objects for a Dagger graph from six dependency
 * factories. The creator receives both a cache reader and a cache writer, plus a pull requester,
 * an update requester and two pull-context handlers, one for payment methods and one for credit
 * agreements. create stores the factories, and get resolves one value from each and passes the
 * values to newInstance, which calls the creator's constructor. The result is itself a dependency
 * of DevicePaymentMethodsComponent_Factory, so building a payment-methods component first resolves
 * this graph of six dependencies.
 */
package dk.brarono.okdevicekit.components.pull;

import dagger.internal.Factory;

import dk.brarono.okdevicekit.model.DevicePullRequestComponentInterface;
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface;
import dk.brarono.okdevicekit.model.cache.DeviceCacheReadInterface;
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface;
import dk.brarono.okdevicekit.model.payment_methods.PaymentMethodPullContextHandlerInterface;
import dk.brarono.okdevicekit.model.payment_methods.credit_agreements.CreditAgreementPullContextHandlerInterface;

public final class DevicePullWorkerComponentCreator_Factory implements Factory<DevicePullWorkerComponentCreator> {
  private final Factory<DevicePullRequestComponentInterface> devicePullRequestComponentProvider;

  private final Factory<DeviceUpdateRequestComponentInterface> deviceUpdateRequestComponentProvider;

  private final Factory<DeviceCacheWriteInterface> deviceCacheWriterComponentProvider;

  private final Factory<PaymentMethodPullContextHandlerInterface> paymentMethodPullContextHandlerProvider;

  /**
   * The only read-side cache dependency in these factories. Note that it sits fifth, after the
   * payment-method handler, and not beside the cache writer.
   */
  private final Factory<DeviceCacheReadInterface> deviceCacheReadInterfaceProvider;

  private final Factory<CreditAgreementPullContextHandlerInterface> creditAgreementPullContextHandlerProvider;

  /**
   * Private, so instances come only from create. The parameter order here is the order in which
   * get later resolves the dependencies.
   */
  private DevicePullWorkerComponentCreator_Factory(
      Factory<DevicePullRequestComponentInterface> devicePullRequestComponentProvider,
      Factory<DeviceUpdateRequestComponentInterface> deviceUpdateRequestComponentProvider,
      Factory<DeviceCacheWriteInterface> deviceCacheWriterComponentProvider,
      Factory<PaymentMethodPullContextHandlerInterface> paymentMethodPullContextHandlerProvider,
      Factory<DeviceCacheReadInterface> deviceCacheReadInterfaceProvider,
      Factory<CreditAgreementPullContextHandlerInterface> creditAgreementPullContextHandlerProvider) {
    this.devicePullRequestComponentProvider = devicePullRequestComponentProvider;
    this.deviceUpdateRequestComponentProvider = deviceUpdateRequestComponentProvider;
    this.deviceCacheWriterComponentProvider = deviceCacheWriterComponentProvider;
    this.paymentMethodPullContextHandlerProvider = paymentMethodPullContextHandlerProvider;
    this.deviceCacheReadInterfaceProvider = deviceCacheReadInterfaceProvider;
    this.creditAgreementPullContextHandlerProvider = creditAgreementPullContextHandlerProvider;
  }

  @Override
  public DevicePullWorkerComponentCreator get() {
    // The factories are asked left to right: pull request, update request, cache writer,
    // payment-method handler, cache reader, credit-agreement handler. If the third factory throws,
    // the fourth to sixth are never asked and no creator is built.
    return newInstance(devicePullRequestComponentProvider.get(), deviceUpdateRequestComponentProvider.get(), deviceCacheWriterComponentProvider.get(), paymentMethodPullContextHandlerProvider.get(), deviceCacheReadInterfaceProvider.get(), creditAgreementPullContextHandlerProvider.get());
  }

  public static DevicePullWorkerComponentCreator_Factory create(
      Factory<DevicePullRequestComponentInterface> devicePullRequestComponentProvider,
      Factory<DeviceUpdateRequestComponentInterface> deviceUpdateRequestComponentProvider,
      Factory<DeviceCacheWriteInterface> deviceCacheWriterComponentProvider,
      Factory<PaymentMethodPullContextHandlerInterface> paymentMethodPullContextHandlerProvider,
      Factory<DeviceCacheReadInterface> deviceCacheReadInterfaceProvider,
      Factory<CreditAgreementPullContextHandlerInterface> creditAgreementPullContextHandlerProvider) {
    return new DevicePullWorkerComponentCreator_Factory(devicePullRequestComponentProvider, deviceUpdateRequestComponentProvider, deviceCacheWriterComponentProvider, paymentMethodPullContextHandlerProvider, deviceCacheReadInterfaceProvider, creditAgreementPullContextHandlerProvider);
  }

  /**
   * Builds a creator directly from six resolved dependencies, without factories. The argument
   * order must follow the constructor's parameter order, with the cache writer third and the cache
   * reader fifth.
   */
  public static DevicePullWorkerComponentCreator newInstance(
      DevicePullRequestComponentInterface devicePullRequestComponent,
      DeviceUpdateRequestComponentInterface deviceUpdateRequestComponent,
      DeviceCacheWriteInterface deviceCacheWriterComponent,
      PaymentMethodPullContextHandlerInterface paymentMethodPullContextHandler,
      DeviceCacheReadInterface deviceCacheReadInterface,
      CreditAgreementPullContextHandlerInterface creditAgreementPullContextHandler) {
    return new DevicePullWorkerComponentCreator(devicePullRequestComponent, deviceUpdateRequestComponent, deviceCacheWriterComponent, paymentMethodPullContextHandler, deviceCacheReadInterface, creditAgreementPullContextHandler);
  }
}
