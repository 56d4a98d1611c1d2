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

/** The EV charging confirmation step, which the flow finds again for the selected payment method and the start's feedback. */
object EVChargingConfirmationNavKey : NavigationIdentifier()

/** The fuel and wash confirmation step, which the flow finds again for the selected payment method (the wash's safety step stands before it). */
object ProductConfirmNavKey : NavigationIdentifier()

/** The onboarding permission and marketing steps. */
object NavigationId : NavigationIdentifier()

/** The card pin step. */
object PinNavigationId : NavigationIdentifier()

/** The vehicle selection step. */
object VehicleSelectionNavKey : NavigationIdentifier()

/** The parking product selection step (end time, payment method and vehicle). */
object PermissionRequestBinding : NavigationIdentifier()

/** Keys of the parking area steps. */
open class NavigationIdentifier2 : NavigationIdentifier() {
    companion object {
        @JvmField
        val PARKING_AREA_SELECTION: NavigationIdentifier2 = ParkingAreaSelection
    }

    object ParkingAreaSelection : NavigationIdentifier2()
}

/** Keys of the login, profile and password steps. */
object AlternativeLoginNavKey : NavigationIdentifier()

object LoginPasswordNavKey : NavigationIdentifier()

object LoginSuggestNavKey : NavigationIdentifier()

object OrderNewPasswordNavKey : NavigationIdentifier()

object UserAddressNavKey : NavigationIdentifier()

object UserInfoNavKey : NavigationIdentifier()

object UserValidationNavKey : NavigationIdentifier()

object ValidationSuggestionNavKey : NavigationIdentifier()

/** The e-mail step of the login card. */
open class CardNavigationId : NavigationIdentifier() {
    object UserEmail : CardNavigationId()
}

/** The address search step. */
open class StepHorizontal : NavigationIdentifier() {
    object SearchAndProfile : StepHorizontal()
}

/** The first-login step. */
open class FirstLoginNavigationId : NavigationIdentifier() {
    object UserFirstLogin : FirstLoginNavigationId()
}

/** The root of a popover's stack: popping to it leaves only the first step. */
object PopoverRootKey : NavigationIdentifier()

/** Keys of the product, payment, vehicle and receipt steps. */
/** Also the id of the add-note popover's dialog (the parking quick receipt opens it). */
object AddNoteNavigationTarget : NavigationIdentifier(), DialogId

object BrareRixNavKey : NavigationIdentifier()

object JalveRexNavKey : NavigationIdentifier()

object OdometerNavKey : NavigationIdentifier()

object OkCardListNavKey : NavigationIdentifier()

object ProductsPopoverNavKey : NavigationIdentifier()

object PumpOpenNavKey : NavigationIdentifier()

object QrInputNavigationId : NavigationIdentifier()

object ReceiptNavigationKey : NavigationIdentifier()

object ReceiptNavKey : NavigationIdentifier() {
    @JvmField
    val instance: NavigationIdentifier = this
}

object RecommendedPaymentMethodsNavKey : NavigationIdentifier()

object SponsorClubListNavKey : NavigationIdentifier()

object StayInCarNavigationTarget : NavigationIdentifier()

/** The sponsor club selection step. */
object SponsorClubNavigation : NavigationIdentifier()

object VehicleListNavKey : NavigationIdentifier()

object VelteTecNavKey : NavigationIdentifier()

object WashStartedNavigationKey : NavigationIdentifier()

object ZenroLioPopoverKey : NavigationIdentifier()

/** Key of a favourite location's detail card, where the name is edited. */
object FavoriteNameKey : NavigationIdentifier()

/** The information popover with a close-icon header above Compose content (the point-of-interest card's access requirements). */
object NavigationKeyHeader : NavigationIdentifier()
