package app.navigation

/** The screens the settings menu and the payment methods screen navigate to. */
data object AboutRoute

data object AddPaymentCardRoute

data object AppSettingsRoute

data object BusinessPaymentMethodsRoute

data object NotificationsRoute

data object PaymentInfoRoute

data object PrivacyRoute

data object SponsorClubRoute

data object VehiclesRoute

/** The consumer payment methods; [selectedPaymentMethod] names the method to open on, or null. */
data class PaymentMethodsRoute(val selectedPaymentMethod: String?)
