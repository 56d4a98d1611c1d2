package dk.brarono.okdevicekit.components.observing

import dk.brarono.componentkit3.Component
import dk.brarono.okdevicekit.entities.CreditAgreement
import dk.brarono.okdevicekit.entities.Device
import dk.brarono.okdevicekit.entities.favorite_location.FavoriteLocation
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.okdevicekit.entities.User
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.sortByVehicleBrandModelName
import dk.brarono.okdevicekit.entities.user_consent.UserConsent
import dk.brarono.okdevicekit.model.observing.DeviceObserverComponentInterface
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.logging2.Logger2
import app.common.StateHolder

public class DeviceObserverComponent : Component(), DeviceObserverComponentInterface {

    /**
     * This will always have the latest deviceId from the device.
     */
    override val deviceIdStream: StateHolder<String?> = StateHolder { dispatchToObserver0(this, it) }

    /**
     * With replay = 1, a collector that subscribes late still gets the most recent flags at once.
     */
    private val _featureFlagFlow = MutableSharedFlow<List<String>>(replay = 1)

    override val featureFlagFlow: Flow<List<String>> = _featureFlagFlow.asSharedFlow()


    /**
     * Emits the payment methods not associated with a credit agreement together with the
     * credit agreements of this device.
     */
    override val paymentMethodsAndCreditAgreementsStream: StateHolder<Pair<List<PaymentMethod>, List<CreditAgreement>>?> =
        StateHolder { dispatchToObserver1(this, it) }

    /**
     * Emits the user associated with this device.
     */
    override val userStream: StateHolder<User?> = StateHolder { dispatchToObserver2(this, it) }

    override val paymentMethodStream: StateHolder<List<PaymentMethod>?> = StateHolder { dispatchToObserver3(this, it) }

    /**
     * Emits the most up-to-date coop membership number.
     */
    override val coopMembershipStream: StateHolder<String?> = StateHolder { dispatchToObserver4(this, it) }

    /**
     * Streams the list of vehicles associated with this device.
     * This list will always be sorted by vehicle brand and model name.
     */
    @Deprecated("Use vehicleFlow instead")
    override val vehicleStream: StateHolder<List<Vehicle>?> = StateHolder { dispatchToObserver5(this, it) }

    private val vehicleMsFlow: MutableSharedFlow<List<Vehicle>> = MutableSharedFlow(replay = 1)
    override val vehicleFlow: Flow<List<Vehicle>> = vehicleMsFlow.asSharedFlow()

    /**
     * Always streams the latest undercarriageRinseDisabled setting.
     */
    override val washSettingStream: StateHolder<Boolean?> = StateHolder { dispatchToObserver6(this, it) }

    /**
     * Streams the latest list of favorite locations associated with this device.
     */
    override val favoriteLocationsStream: StateHolder<List<FavoriteLocation>?> = StateHolder { dispatchToObserver7(this, it) }

    /**
     * Always contains the most up-to-date sponsor club Id of this device, or 0 if it has none.
     */
    override val sponsorClubStream: StateHolder<Int?> = StateHolder { dispatchToObserver8(this, it) }

    /**
     * Interface for the observer to notify this component on a device update.
     *
     * @param device the latest version of the device.
     */
    override fun notifyObserversOfUpdatedDevice(device: Device) {
        Logger2.AutoStartLogger.log("[DeviceKT] [Onboarding] [FeatureFlags] " + device.featureFlags)

        // Every update is pushed from one coroutine in a fixed order. A suspending emit to a slow
        // collector delays every dispatch after it, so later streams briefly lag earlier ones.
        coroutineScope.launch {
            deviceIdStream.dispatch(device.id)
            paymentMethodsAndCreditAgreementsStream.dispatch(
                Pair(
                    ArrayList(device.paymentMethodsNotAssociatedWithCreditAgreement()),
                    ArrayList(device.creditAgreements)
                )
            )
            coopMembershipStream.dispatch(device.coopMembershipNumber)
            // Null feature flags emit nothing, so collectors keep the last replayed list instead
            // of getting an empty one.
            device.featureFlags?.let {
                _featureFlagFlow.emit(it)
            }
            userStream.dispatch(device.user)

            // The list is sorted once and the same result goes to both the deprecated stream and
            // the flow, so they always agree.
            device.vehicleList
                .sortByVehicleBrandModelName()
                .also {
                    vehicleStream.dispatch(it)
                    vehicleMsFlow.emit(it)
                }

            washSettingStream.dispatch(device.undercarriageRinseDisabled)

            favoriteLocationsStream.dispatch(device.favoriteLocations)
            // A missing sponsor club is sent as 0, matching the documented "0 if it has none".
            sponsorClubStream.dispatch(device.sponsorClubId ?: 0)
            userConsentsMsFlow.emit(device.userConsents)
        }
    }

    /**
     * This is set up when the object is built, before any update can emit to it. Replay = 1 keeps
     * the latest consents for new collectors.
     */
    private val userConsentsMsFlow: MutableSharedFlow<List<UserConsent>> = MutableSharedFlow(replay = 1)

    override fun userConsentsFlow(): Flow<List<UserConsent>> = userConsentsMsFlow
    companion object {
        /** The streams' transforms, in declaration order: each runs its stream's tasks in the component's async scope. */
        @JvmStatic
        fun dispatchToObserver0(component: DeviceObserverComponent, task: () -> Any?): Any? = component.async(task)

        @JvmStatic
        fun dispatchToObserver1(component: DeviceObserverComponent, task: () -> Any?): Any? = component.async(task)

        @JvmStatic
        fun dispatchToObserver2(component: DeviceObserverComponent, task: () -> Any?): Any? = component.async(task)

        @JvmStatic
        fun dispatchToObserver3(component: DeviceObserverComponent, task: () -> Any?): Any? = component.async(task)

        @JvmStatic
        fun dispatchToObserver4(component: DeviceObserverComponent, task: () -> Any?): Any? = component.async(task)

        @JvmStatic
        fun dispatchToObserver5(component: DeviceObserverComponent, task: () -> Any?): Any? = component.async(task)

        @JvmStatic
        fun dispatchToObserver6(component: DeviceObserverComponent, task: () -> Any?): Any? = component.async(task)

        @JvmStatic
        fun dispatchToObserver7(component: DeviceObserverComponent, task: () -> Any?): Any? = component.async(task)

        @JvmStatic
        fun dispatchToObserver8(component: DeviceObserverComponent, task: () -> Any?): Any? = component.async(task)
    }
}
