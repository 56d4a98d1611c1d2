/*
 * Exposes device, user, vehicle, payment, sponsor-club and membership data by delegating to
 * components supplied through the dependencies provider, and refreshes the cached device from the
 * backend. A pull reads the cached device and starts a pull worker, then compares the result with
 * the cached copy; only a differing result is sent to observers and written back to the cache. The
 * pull is rate-limited by a shared time gate unless forced. Failures go through handleError, which
 * may consult the generic error handler before completing the caller's promise. Observation
 * methods register a key on a shared stream and return its promise; the matching stop method
 * evicts that key.
 */
package dk.brarono.okdevicekit.components

import androidx.room.coroutines.b_2

import app.common.ElapsedTimeGate
import app.common.StateHolder
import app.common.Minutes
import app.common.ObserverKey
import app.common.StateHolder.Companion.lookupPromise
import app.logging2.Logger2
import app.errors.ErrorHandlerComponent
import app.errors.ValidationState

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.Result2
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.User
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okdevicekit.entities.errors.RegisteredPaymentMethodError
import dk.brarono.okdevicekit.entities.errors.UserStoreServiceProviderError
import dk.brarono.okdevicekit.entities.errors.VehicleError
import dk.brarono.okdevicekit.entities.user_consent.UserConsent
import dk.brarono.okdevicekit.model.configuration.DeviceComponentConfigurationProviderInterface
import dk.brarono.okdevicekit.model.configuration.DeviceComponentInterface
import dk.brarono.okdevicekit.model.user_consent.UserConsentsError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DeviceComponent(internal val dependencies: DeviceComponentConfigurationProviderInterface) : Component(), DeviceComponentInterface {

    /**
     * Built once at construction and reused by invalidate, while the private pullDevice and
     * pullUser each obtain a fresh worker from the same creator.
     */
    private val pullDeviceWorker = dependencies.devicePullWorkerComponentCreator.createDevicePullWorker()

    internal fun createDevicePullWorker() = dependencies.devicePullWorkerComponentCreator.createDevicePullWorker()

    /**
     * Makes the first successful cache read after construction push the cached device to
     * observers, before any pulled result is compared.
     */
    private var hasNotifiedDeviceOnce: Boolean = false
    /**
     * Shared by every unforced pull for the lifetime of this component and constructed with
     * Minutes(5); forced pulls bypass it entirely.
     */
    private var refreshHandler: ElapsedTimeGate = ElapsedTimeGate(Minutes(5))

    /**
     * The returned promise gets Unit once the pulled device has been compared and, if needed,
     * persisted; a skipped pull or an empty cache hands it to b_2.z, and a pull failure completes
     * it through handleError.
     */
    private fun pullDevice(ignoreTimeThreshold: Boolean): Promise<Any?, Throwable, Any?> {
        val response = Promise<Any?, Throwable, Any?>()

        async {
            // Unless forced, skip the pull when the last one happened too recently.
            if (!ignoreTimeThreshold && !refreshHandler.isIntervalElapsed()) {
                Logger2.log("[DeviceKT] Won't pull device because we pulled recently.")
                b_2.z(response)
                return@async
            }

            // The cached device supplies the id to pull and the baseline for comparison, so
            // nothing can be pulled until the cache holds a device.
            val device = dependencies.deviceCacheReadComponent.device().waitForResult().valueOrNull
                    ?: run {
                        Logger2.log("[DeviceKT] Failed to pull device. Cache empty.")
                        b_2.z(response)
                        return@async
                    }

            if (!hasNotifiedDeviceOnce) {
                dependencies.deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(device)
                hasNotifiedDeviceOnce = true
            }

            // Wired with its handlers before the worker receives it, so a result delivered
            // straight away still reaches them.
            val pulledResponse = Promise<Device, Throwable, Any?>()

            Logger2.log("[DeviceKT] pulled device")

            pulledResponse
                    .onValue({ pulledDevice ->
                        if (device != pulledDevice) {
                            // The pulled device is both broadcast and persisted, so the next pull
                            // compares against it and an unchanged result causes no notification.
                            Logger2.log("[DeviceKT] Pulled device differs from device in memory.")
                            dependencies.deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(pulledDevice)
                            dependencies.deviceCacheWriteComponent.persist(pulledDevice)
                        }
                        response.returnValue(Unit)
                    }, dispatcher)
                    .onError({ error ->
                        Logger2.log("[DeviceKT] Failed to pull device. Pull failed.")
                        // handleError is a suspend function, so it runs in a coroutine launched
                        // from the callback; the cast expects every pull failure to be a
                        // DeviceError.
                        coroutineScope.launch {
                            handleError(error as DeviceError, response)
                        }
                    }, dispatcher)

            createDevicePullWorker().pullDevice(device.id, pulledResponse)
        }

        return response
    }

    /**
     * Not forced, so a call inside the gate's interval does nothing, and the promise from the
     * private overload is discarded.
     */
    override fun pullDevice() {
        pullDevice(false)
    }

    // The observer streams the bare lists; each one reaches these flows as a success.
    @Suppress("UNCHECKED_CAST")
    override val vehicleFlow: Flow<Result2<List<Vehicle>, VehicleError>> =
        (dependencies.deviceObserverSetupComponent.vehicleFlow as Flow<List<Vehicle>>).map { Result2.Success(it) }

    @Suppress("UNCHECKED_CAST")
    override fun userConsentsFlow(): Flow<Result2<List<UserConsent>, UserConsentsError>> =
        (dependencies.deviceObserverSetupComponent.userConsentsFlow() as Flow<List<UserConsent>>).map { Result2.Success(it) }

    /**
     * Reads consents from the provider's device rather than the flows above; an error or a
     * cancelled device lookup both map to UserConsentsError.Unknown.
     */
    override suspend fun userConsents(): Result2<List<UserConsent>, UserConsentsError> {
        val result = dependencies.deviceProviderComponent.device.waitForResult()
        return if (result is Result.Success<Device>) Result2.Success(result.value.userConsents)
        else Result2.Error(UserConsentsError.Unknown())
    }

    /**
     * Invalidates and pulls through a newly created worker, notifies observers with the fresh
     * device and resolves with its user.
     */
    override fun pullUser(): Promise<User, Throwable, Any?> = promiseAsync {
        val result = dependencies.devicePullWorkerComponentCreator.createDevicePullWorker()
                .invalidateAndPullDevice().waitForResult()
        when (result) {
            is Result.Success<Device> -> {
                dependencies.deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(result.value)
                // A device without a user fails with an unknown DeviceError already marked
                // handled, so handleError would pass it through without asking the error handler.
                result.value.user?.let { success(it) } ?: error(DeviceError.unknown().also { it.isHandled = true })
            }

            is Result.Error -> error(result.error)

            // Cancellation is kept as cancellation here, whereas invalidate turns it into an
            // error.
            Result.Cancelled -> Result.cancelled()
        }
    }

    /**
     * Uses the long-lived worker; observers are notified on success, but the device is not
     * persisted here and the time gate is untouched.
     */
    override fun invalidate(): Promise<Unit, Throwable, Any?> = promiseAsync {
        when (val result = pullDeviceWorker.invalidateAndPullDevice().waitForResult()) {
            is Result.Success<Device> -> {
                dependencies.deviceObserverNotifyingComponent.notifyObserversOfUpdatedDevice(result.value)
                success(Unit)
            }

            is Result.Error -> error(result.error)

            Result.Cancelled -> error(Exception("unknown error"))
        }
    }

    /**
     * Errors already marked handled are returned unchanged. Otherwise the generic error handler
     * tries recovery: no validation state sends the response to b_2.z, and a state marks the error
     * handled according to isValid before the error is returned, so a recovered error still
     * completes the promise as a failure.
     */
    internal suspend fun handleError(error: DeviceError, response: Promise<*, Throwable, *>) {
        if (error.isHandled) {
            response.returnError(error)
            return
        }

        Logger2.log("[DeviceKT] Handling error $error.")

        // Expects the configured generic handler to be an ErrorHandlerComponent and its result to
        // be a ValidationState or null.
        val validationState = (dependencies.genericErrorHandler as ErrorHandlerComponent).recoverFromErrorReversed(error).waitForResult().valueOrNull as ValidationState?

        if (validationState == null) {
            b_2.z(response)
            return
        }

        error.isHandled = validationState.isValid()
        response.returnError(error)
    }

    override suspend fun getVehicles() = dependencies.deviceVehiclesComponent.getVehicles()

    /**
     * Maps the provider's device promise to its id on this component's dispatcher; the cast only
     * narrows the declared generic types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deviceId() = dependencies.deviceProviderComponent.device.mapValue({ it.id }, dispatcher) as Promise<String, Throwable, Any?>

    @Suppress("UNCHECKED_CAST")
    override suspend fun publicDeviceId() = dependencies.deviceProviderComponent.device.mapValue({ it.publicId }, dispatcher) as Promise<String, Throwable, Any?>

    override fun coopMembership() = dependencies.deviceCoopMembershipComponent.coopMembership()

    override fun deleteCoopMembership() = dependencies.deviceCoopMembershipComponent.deleteCoopMembership()

    override fun favoriteLocations() = dependencies.deviceFavoriteLocationsComponent.favoriteLocations()

    /**
     * Resolves with a pair of fresh ArrayLists, the payment methods that lack a credit agreement
     * and the credit agreements, copied from the device's collections; a missing device fails with
     * an unknown payment-method error.
     */
    override fun paymentMethodsAndCreditAgreements() = promiseAsync<Any?, Throwable, Any?> {
        val device = dependencies.deviceProviderComponent.device.waitForResult().valueOrNull
        if (device != null) {
            success(Pair(ArrayList(device.paymentMethodsNotAssociatedWithCreditAgreement()), ArrayList(device.creditAgreements)))
        } else {
            error(RegisteredPaymentMethodError.unknown())
        }
    }

    /**
     * Registers the key on the shared stream; the same key must later be passed to the stop method
     * to evict it.
     */
    override fun observePaymentMethodsAndCreditAgreements(key: ObserverKey) = lookupPromise(dependencies.deviceObserverSetupComponent.paymentMethodsAndCreditAgreementsStream as StateHolder<Any?>, key)

    override fun stopObservingPaymentMethodsAndCreditAgreements(key: ObserverKey) {
        dependencies.deviceObserverSetupComponent.paymentMethodsAndCreditAgreementsStream.evict(key)
    }

    @Suppress("UNCHECKED_CAST")
    override fun update(paymentMethod: PaymentMethod) = dependencies.devicePaymentMethodsComponent.update(paymentMethod) as Promise<Any?, Throwable, Any?>

    @Suppress("UNCHECKED_CAST")
    override fun added(paymentMethod: PaymentMethod) = dependencies.devicePaymentMethodsComponent.added(paymentMethod) as Promise<Any?, Throwable, Any?>

    @Suppress("UNCHECKED_CAST")
    override fun delete(paymentMethod: PaymentMethod) = dependencies.devicePaymentMethodsComponent.delete(paymentMethod) as Promise<Any?, Throwable, Any?>

    override fun addedVehicle(device: Device) = dependencies.deviceVehiclesComponent.addedVehicle(device)

    /**
     * Returns the stream's promise cast to a Unit value type, unlike the payment and location
     * observers, which keep Any?.
     */
    @Deprecated("Deviates from convention, might remove")
    override fun observeVehicles(observerKey: ObserverKey) = lookupPromise(dependencies.deviceObserverSetupComponent.vehicleStream as StateHolder<Any?>, observerKey) as Promise<Unit, Throwable, Any?>

    override fun stopObservingVehicles(key: ObserverKey) {
        dependencies.deviceObserverSetupComponent.vehicleStream.evict(key)
    }

    override fun vehicles() = dependencies.deviceVehiclesComponent.vehicles()

    /**
     * Same delegate as setUndercarriageRinse, which hands it the opposite of its enabled value.
     */
    override fun setWashSetting(isUndercarriageRinseDisabled: Boolean) = dependencies.deviceVehiclesComponent.setUndercarriageRinse(isUndercarriageRinseDisabled)

    override fun observeUser(key: ObserverKey) = lookupPromise(dependencies.deviceObserverSetupComponent.userStream as StateHolder<Any?>, key) as Promise<Unit, Throwable, Any?>

    /**
     * Fails with noUser both when the device cannot be read and when it has no user.
     */
    override fun user() = promiseAsync<User, Throwable, Any?> {
        val device = dependencies.deviceProviderComponent.device.waitForResult().valueOrNull
        val user = device?.user

        if (user != null) {
            success(user)
        } else {
            error(UserStoreServiceProviderError.noUser)
        }
    }

    /**
     * Registers the key like the other observers and then pushes one value asynchronously, so a
     * new observer learns the current sponsor club id without waiting for a change.
     */
    override fun observeSponsorClubId(key: ObserverKey): Promise<Any?, Throwable, Any?> {
        val promise = lookupPromise(dependencies.deviceObserverSetupComponent.sponsorClubStream as StateHolder<Any?>, key)

        async {
            val device = dependencies.deviceProviderComponent.device.waitForResult().valueOrNull
            if (device != null) {
                promise.notify(device.sponsorClubId)
            } else {
                // A device that cannot be read is reported as a null club id instead of an error.
                promise.notify(null)
            }
        }
        return promise
    }

    override fun sponsorClubId() = dependencies.deviceSponsorClubComponent.sponsorClubId()

    override fun removeSponsorClub() = dependencies.deviceSponsorClubComponent.removeSponsorClub()

    override fun selectSponsorClub(sponsorClubId: Int) = dependencies.deviceSponsorClubComponent.selectSponsorClub(sponsorClubId)

    override fun observeDeviceId(key: ObserverKey) = lookupPromise(dependencies.deviceObserverSetupComponent.deviceIdStream as StateHolder<String>, key)

    override fun stopObservingDeviceId(key: ObserverKey) {
        dependencies.deviceObserverSetupComponent.deviceIdStream.evict(key)
    }


    override fun observeUndercarriageRinse(observerKey: ObserverKey) = lookupPromise(dependencies.deviceObserverSetupComponent.washSettingStream as StateHolder<Any?>, observerKey) as Promise<Unit, Throwable, Any?>

    /**
     * Passes the inverted flag, so setUndercarriageRinse(true) calls the delegate with false, the
     * same call setWashSetting(false) makes.
     */
    override fun setUndercarriageRinse(enabled: Boolean) = dependencies.deviceVehiclesComponent.setUndercarriageRinse(!enabled)

    override fun undercarriageRinse() = dependencies.deviceVehiclesComponent.undercarriageRinse()

    override fun saveCoopMembership(membershipNumber: Int) = dependencies.deviceCoopMembershipComponent.saveCoopMembership(membershipNumber)

    override fun observeFavoriteLocations(key: ObserverKey) = lookupPromise(dependencies.deviceObserverSetupComponent.favoriteLocationsStream as StateHolder<Any?>, key)

    override fun stopObservingFavoriteLocations(key: ObserverKey) {
        dependencies.deviceObserverSetupComponent.favoriteLocationsStream.evict(key)
    }

    /**
     * Unlike the keyed observers, this returns the setup component's flag flow directly, with no
     * key to register or evict.
     */
    override fun observeFeatureFlags() = dependencies.deviceObserverSetupComponent.featureFlagFlow

    override fun observeCoopMembership(key: ObserverKey) = lookupPromise(dependencies.deviceObserverSetupComponent.coopMembershipStream as StateHolder<Any?>, key)
}
