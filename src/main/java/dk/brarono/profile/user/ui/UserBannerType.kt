/*
 * Five banner kinds: login, payment method, vehicle, and business payment method and vehicle.
 */
package dk.brarono.profile.user.ui

enum class UserBannerType {
    Login,
    PaymentMethod,
    Vehicle,
    BusinessPaymentMethod,
    BusinessVehicle
}
