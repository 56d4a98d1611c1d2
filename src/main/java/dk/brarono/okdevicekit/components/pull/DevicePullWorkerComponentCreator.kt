/*
 * Builds a new DevicePullWorkerComponent on each createDevicePullWorker call and hands it the six
 * collaborators this creator was constructed with. Every worker it creates therefore shares the
 * same pull request component, cache reader and writer, and pull context handlers. Only the worker
 * object itself is new each time.
 */
package dk.brarono.okdevicekit.components.pull

import dk.brarono.okdevicekit.model.DevicePullRequestComponentInterface
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheReadInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface
import dk.brarono.okdevicekit.model.payment_methods.PaymentMethodPullContextHandlerInterface
import dk.brarono.okdevicekit.model.payment_methods.credit_agreements.CreditAgreementPullContextHandlerInterface
import dk.brarono.okdevicekit.model.pull.DevicePullWorkerComponentCreatorInterface
import dk.brarono.okdevicekit.model.pull.DevicePullWorkerComponentInterface

class DevicePullWorkerComponentCreator(
        private val devicePullRequestComponent: DevicePullRequestComponentInterface,
        private val deviceUpdateRequestComponent: DeviceUpdateRequestComponentInterface,
        private val deviceCacheWriterComponent: DeviceCacheWriteInterface,
        private val paymentMethodPullContextHandler: PaymentMethodPullContextHandlerInterface,
        private val deviceCacheReadInterface: DeviceCacheReadInterface,
        private val creditAgreementPullContextHandler: CreditAgreementPullContextHandlerInterface
) : DevicePullWorkerComponentCreatorInterface {

    override fun createDevicePullWorker(): DevicePullWorkerComponentInterface {
        // Arguments are passed by name because this class orders its constructor parameters
        // differently from the worker. Some names also differ: deviceCacheWriterComponent feeds
        // deviceCacheWriteComponent, and deviceCacheReadInterface feeds deviceCacheReadComponent.
        return DevicePullWorkerComponent(
                devicePullRequestComponent = devicePullRequestComponent,
                deviceUpdateRequestComponent = deviceUpdateRequestComponent,
                creditAgreementPullContextHandler = creditAgreementPullContextHandler,
                deviceCacheWriteComponent = deviceCacheWriterComponent,
                deviceCacheReadComponent = deviceCacheReadInterface,
                paymentMethodPullContextHandler = paymentMethodPullContextHandler
        )
    }
}
