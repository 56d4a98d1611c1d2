/*
 * Refreshes the device from the pull request component and reconciles its payment methods and
 * credit agreements before handing it back through a Promise. invalidateAndPullDevice reads the
 * cached device id, drives pullDevice with a local Promise, waits for it and then persists the
 * result. pullDevice clears the cache on DeviceError.invalidDevice and otherwise sends the pulled
 * collections through the two pull context handlers. Both methods run inside async and end by
 * settling a Promise.
 */
package dk.brarono.okdevicekit.components.pull

import androidx.room.coroutines.b_2
import app.logging2.Logger2
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.changeCreditAgreementsAndPaymentMethods
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.model.DevicePullRequestComponentInterface
import dk.brarono.okdevicekit.model.DeviceUpdateRequestComponentInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheReadInterface
import dk.brarono.okdevicekit.model.cache.DeviceCacheWriteInterface
import dk.brarono.okdevicekit.model.payment_methods.PaymentMethodPullContextHandlerInterface
import dk.brarono.okdevicekit.model.payment_methods.credit_agreements.CreditAgreementPullContextHandlerInterface
import dk.brarono.okdevicekit.model.pull.DevicePullWorkerComponentInterface

class DevicePullWorkerComponent(
        private val devicePullRequestComponent: DevicePullRequestComponentInterface,
        private val deviceUpdateRequestComponent: DeviceUpdateRequestComponentInterface,
        private val paymentMethodPullContextHandler: PaymentMethodPullContextHandlerInterface,
        private val deviceCacheWriteComponent: DeviceCacheWriteInterface,
        private val deviceCacheReadComponent: DeviceCacheReadInterface,
        private val creditAgreementPullContextHandler: CreditAgreementPullContextHandlerInterface
) : Component(), DevicePullWorkerComponentInterface {

    /**
     * This is the only place the refreshed device is written to the cache, because pullDevice
     * never calls persist. Callers that use pullDevice directly get a device that is not saved.
     */
    override fun invalidateAndPullDevice(): Promise<Device, Throwable, Any?> {
        val result = Promise<Device, Throwable, Any?>()

        async {
            // A failed read and an empty cache both give a null id. In that case no pull request
            // is made, and result is passed to b_2.z.
            val deviceId = deviceCacheReadComponent.device().waitForResult().valueOrNull?.id

            if (deviceId == null) {
                b_2.z(result)
                return@async
            } else {
                // pullDevice settles the Promise it is given instead of returning one. A local
                // Promise is created and awaited so the later steps run in order.
                val awaited = Promise<Device, Throwable, Any?>().apply {
                    pullDevice(deviceId, this)
                }.waitForResult()

                val awaitedError = awaited.errorOrNull
                if (awaitedError != null) {
                    result.returnError(awaitedError)
                    return@async
                }

                val clonedDevice = awaited.valueOrNull
                if (clonedDevice == null) {
                    b_2.z(result)
                    return@async
                }

                // The cache write is issued before the caller's Promise receives the device.
                deviceCacheWriteComponent.persist(clonedDevice)
                result.returnValue(clonedDevice)
                return@async
            }

        }
        return result
    }

    override fun pullDevice(deviceId: String, response: Promise<Device, Throwable, Any?>) {
        async {
            val pullDeviceResult = devicePullRequestComponent.pullDevice(deviceId).waitForResult()
            val errorPullingDevice = pullDeviceResult.errorOrNull
            if (errorPullingDevice != null) {
                // An invalidDevice error clears the cache before the error is forwarded, so the
                // next invalidateAndPullDevice finds no id. Every other error is forwarded without
                // touching the cache.
                when (errorPullingDevice) {
                    is DeviceError.invalidDevice -> {
                        Logger2.AutoStartLogger.log("[DevicePullWorkerComponent]: Invalid device, will clear cache.")
                        deviceCacheWriteComponent.clearCache()

                        response.returnError(errorPullingDevice)
                    }
                    else -> {
                        response.returnError(errorPullingDevice)
                    }
                }
                return@async
            }

            val clonedDevice: Device? = pullDeviceResult.valueOrNull

            when (clonedDevice) {
                null -> {
                    b_2.z(response)
                }
                else -> {
                    // Only the payment methods not tied to a credit agreement go through this
                    // handler. The credit agreements go through their own handler below.
                    val paymentMethodsUpdated = paymentMethodPullContextHandler.handleSuccessfulPull(
                        clonedDevice.paymentMethodsNotAssociatedWithCreditAgreement()
                    ).waitForResult()

                    // If the handler fails or yields null, an empty list is used. The device is
                    // still returned, but with an empty list in place of these payment methods.
                    val newPaymentMethods = paymentMethodsUpdated.valueOrNull ?: listOf()

                    val updateCreditAgreementsResult = creditAgreementPullContextHandler.handleSuccessfulPull(clonedDevice.creditAgreements).waitForResult()

                    // Credit agreements get the same fallback. A failed or null update becomes an
                    // empty list, and both handler results are passed to
                    // changeCreditAgreementsAndPaymentMethods.
                    val latestDevice = clonedDevice.changeCreditAgreementsAndPaymentMethods(updateCreditAgreementsResult.valueOrNull ?: listOf(), newPaymentMethods)

                    response.returnValue(latestDevice)
                }
            }
        }
    }
}
