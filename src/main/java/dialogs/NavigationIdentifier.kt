package dialogs

/**
 * Key of a step on a popover's navigation stack. The stack tells steps apart by the class of
 * their key ([PopoverNavigator.popTo] and [PopoverNavigator.remove] take a class), so a step that
 * must be found on its own has a subclass of its own; steps that don't share the companion key.
 */
open class NavigationIdentifier : PopoverNavKey() {

    companion object : NavigationIdentifier() {
        @JvmField
        val instance: NavigationIdentifier = this

        @JvmField
        val DEFAULT: NavigationIdentifier = this

        @JvmField
        val default: NavigationIdentifier = this

        @JvmField
        val Default: NavigationIdentifier = this

        @JvmField
        val ONBOARDING: NavigationIdentifier = OnboardingNavigationIdentifier

        @JvmField
        val GiftcardActivation: NavigationIdentifier = GiftcardActivationNavigationIdentifier
    }

    override fun toString(): String = this::class.simpleName ?: "NavigationIdentifier"
}

object OnboardingNavigationIdentifier : NavigationIdentifier()

object GiftcardActivationNavigationIdentifier : NavigationIdentifier()

object PushNavigationIdentifier : NavigationIdentifier()

object FinishedNavigationIdentifier : NavigationIdentifier()

object PopoverNavigationIdentifier : NavigationIdentifier()

/** The receipt details step. */
object ReceiptNavigationTarget : NavigationIdentifier()

object EVOKNavigationIdentifier : NavigationIdentifier()

object EVRoamingNavigationIdentifier : NavigationIdentifier()

/** The onboarding permission and marketing steps. */
object NavigationId : NavigationIdentifier()

/** The card pin step. */
object PinNavigationId : NavigationIdentifier()

/** The vehicle selection step. */
object VehicleSelectionNavKey : NavigationIdentifier()

/** Keys of the parking area steps. */
open class NavigationIdentifier2 : NavigationIdentifier() {
    companion object {
        @JvmField
        val PARKING_AREA_SELECTION: NavigationIdentifier2 = ParkingAreaSelection
    }

    object ParkingAreaSelection : NavigationIdentifier2()
}
