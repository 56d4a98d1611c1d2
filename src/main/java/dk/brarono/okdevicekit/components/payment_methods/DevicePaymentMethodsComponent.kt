/*
 * Keeps a device's payment methods in step with the device record, and every public method runs
 * its work inside an async block. Each method returns an unresolved promise at once and settles it
 * later, waiting on each step in turn. After an add or update, the device is re-pulled, observers
 * get the fresh device, and an invalidDevice error clears the cache. A delete first reads the last
 * persisted device to get its id, sends the delete request, re-pulls the device, then notifies
 * observers and persists it. Listing payment methods reads the persisted device only and does not
 * pull.
 */
package dk.brarono.okdevicekit.components.payment_methods

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.components.transactionError
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.entities.errors.RegisteredPaymentMethodError
import dk.brarono.okdevicekit.model.DeviceProviderComponentInterface
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface
import dk.brarono.okdevicekit.model.observing.DeviceObserverNotifyingComponentInterface
import dk.brarono.okdevicekit.model.payment_methods.DevicePaymentMethodsComponentInterface
import dk.brarono.okdevicekit.model.pull.DevicePullWorkerComponentCreatorInterface

/**
 * Collaborators are injected so that reading, requesting, pulling, caching and observer
 * notification each go through their own component.
 */
class DevicePaymentMethodsComponent(
    private val deviceProviderComponent: DeviceProviderComponentInterface,
    private val deviceCacheWriterComponent: DeviceCacheWriteInterface,
    private val deviceUpdateRequestComponent: DeviceUpdateRequestComponentInterface,
    private val deviceObserverNotifyingComponent: DeviceObserverNotifyingComponentInterface,
    private val devicePullWorkerComponentCreator: DevicePullWorkerComponentCreatorInterface
) : Component(), DevicePaymentMethodsComponentInterface {


    /**
     * The promise resolves with Unit once a forced pull yields a device. A pull error is mapped
     * through transactionError, and a result with neither error nor device becomes
     * RegisteredPaymentMethodError.unknown.
     */
    override fun added(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        async {
            // Force a fresh pull of the device so the newly added payment method is picked up.
            val pullPromise = devicePullWorkerComponentCreator.createDevicePullWorker().invalidateAndPullDevice()
            val result = pullPromise.waitForResult()
            // The nullable cast makes a successful pull give a null error, so only a failing pull
            // enters the error branch below.
            val deviceError = result.errorOrNull as DeviceError?

            // Clear the cache when the device is no longer valid.
            if (deviceError != null) {
                if (deviceError is DeviceError.invalidDevice) {
                    deviceCacheWriterComponent.clearCache()
                }

                promise.returnError(deviceError.transactionError())
                return@async
            }

            val device = result.valueOrNull as Device?

            if (device != null) {
                // The caller's promise is settled before observers are notified, so observer
                // callbacks run after completion has been signalled.
                promise.returnValue(Unit)
                deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(device)
            } else {
                promise.returnError(RegisteredPaymentMethodError.unknown())
            }
        }

        return promise
    }

    /**
     * Follows the same pull, cache-clear and notify sequence as added, with identical error
     * mapping.
     */
    override fun update(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        async {
            // Force a fresh pull of the device so the updated payment method is picked up.
            val pullPromise = devicePullWorkerComponentCreator.createDevicePullWorker().invalidateAndPullDevice()
            val result = pullPromise.waitForResult()
            val deviceError = result.errorOrNull as DeviceError?

            // Clear the cache when the device is no longer valid.
            if (deviceError != null) {
                if (deviceError is DeviceError.invalidDevice) {
                    deviceCacheWriterComponent.clearCache()
                }

                promise.returnError(deviceError.transactionError())
                return@async
            }

            val device = result.valueOrNull as Device?

            if (device != null) {
                promise.returnValue(Unit)
                deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(device)
            } else {
                promise.returnError(RegisteredPaymentMethodError.unknown())
            }
        }

        return promise
    }

    /**
     * Delete runs in a strict order: read the persisted device, send the delete request, re-pull
     * the device, then notify observers and persist. Any failing step settles the promise and
     * stops the sequence.
     */
    override fun delete(paymentMethod: PaymentMethod): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()

        async {
            val lastPersistedDeviceResult = deviceProviderComponent.device.waitForResult()
            val lastPersistedDeviceError = lastPersistedDeviceResult.errorOrNull as DeviceError?
            val lastPersistedDevice = lastPersistedDeviceResult.valueOrNull as Device?

            if (lastPersistedDeviceError != null) {
                val e = RegisteredPaymentMethodError.unknown()
                // The generic error carries over the handled flag of the underlying device error,
                // so callers can tell whether that error was already handled.
                e.setHandled(lastPersistedDeviceError.isHandled())

                promise.returnError(e)
                return@async
            }

            if (lastPersistedDevice == null) {
                promise.returnError(RegisteredPaymentMethodError.unknown())
                return@async
            }

            // The payment method is identified by its token and the device by the persisted id, so
            // a persisted device must exist before this request.
            val deletePromise = deviceUpdateRequestComponent.delete(paymentMethod.token, lastPersistedDevice.id)
            val result = deletePromise.waitForResult()
            val deviceError = result.errorOrNull as DeviceError?

            // Clear the cache when the device is no longer valid.
            if (deviceError != null) {
                if (deviceError is DeviceError.invalidDevice) {
                    deviceCacheWriterComponent.clearCache()
                }

                promise.returnError(deviceError.transactionError())
                return@async
            }

            // Once the delete succeeds, the device is re-pulled. Unlike the delete step, an
            // invalidDevice error from this pull does not clear the cache.
            val pullPromise = devicePullWorkerComponentCreator.createDevicePullWorker().invalidateAndPullDevice()
            val pullResult = pullPromise.waitForResult()
            val pullDeviceError = pullResult.errorOrNull as DeviceError?

            if (pullDeviceError != null) {
                promise.returnError(pullDeviceError.transactionError())
                return@async
            }

            // If the pull returns no device and no error, nothing is notified or persisted, but
            // the promise still resolves with Unit because the delete itself succeeded.
            val device = pullResult.valueOrNull as Device?

            if (device != null) {
                deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(device)
                // The method waits for persisting to finish before resolving, so the cache holds
                // the pulled device when the caller continues. The result of the persist call is
                // not checked.
                deviceCacheWriterComponent.persist(device).waitForResult()
            }

            promise.returnValue(Unit)
        }

        return promise
    }

    /**
     * Answers only from the device provider's last persisted device, with no pull. An error or a
     * missing device both settle as RegisteredPaymentMethodError.unknown.
     */
    override fun paymentMethods(): Promise<List<PaymentMethod>, Throwable, Any?> {
        val promise = Promise<List<PaymentMethod>, Throwable, Any?>()
        async {
            val lastPersistedDeviceResult = deviceProviderComponent.device.waitForResult()
            val lastPersistedDeviceError = lastPersistedDeviceResult.errorOrNull as DeviceError?
            val lastPersistedDevice = lastPersistedDeviceResult.valueOrNull as Device?


            if (lastPersistedDeviceError != null) {
                val e = RegisteredPaymentMethodError.unknown()
                e.setHandled(lastPersistedDeviceError.isHandled())

                promise.returnError(e)
                return@async
            }

            if (lastPersistedDevice == null) {
                promise.returnError(RegisteredPaymentMethodError.unknown())
                return@async
            }

            // The returned list is exactly what allPaymentMethods yields for the persisted device,
            // with no filtering here.
            val paymentMethods = lastPersistedDevice.allPaymentMethods()
            promise.returnValue(paymentMethods)
        }

        return promise
    }
}
