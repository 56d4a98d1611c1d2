/*
 * Groups two enums: which title variant to show, and whether the display is Default or
 * OKCardsOnly.
 */
package dk.brarono.feature.common.station.popover.payment_method.payment_method_selection

class SelectPaymentMethodStateViewModel {

    enum class Title {
        Default, LPRTitle, OKCardsTitle
    }

    enum class DisplayMode {
        Default, OKCardsOnly
    }
}
