/*
 * Immutable snapshot of the payment method selection UI, covering what to show, its flags and the
 * callbacks the UI fires back. Callers build one with only visibility and title and use copy to
 * change the rest, since every other property has a default. The callbacks travel inside the
 * state, so whoever creates it decides what happens on dismiss, selection, adding a method or a
 * helper click.
 */
package app.payment2

import app.controller.ControllerState
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel
import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem
import dk.brarono.okdevicekit.entities.PaymentMethod

/**
 * The defaults are empty lists, null subtitle, price and dranoVanVM, false flags except
 * isDismissable, which is true, and no-op callbacks. The generated equals, hashCode and copy
 * include the callback properties, so equality also depends on the lambda instances passed in.
 */
data class SelectPaymentMethodState(
    val isVisible: Boolean,
    val title: SelectPaymentMethodStateViewModel.Title,
    val displayMode: SelectPaymentMethodStateViewModel.DisplayMode = SelectPaymentMethodStateViewModel.DisplayMode.Default,
    val subtitleRes: Int? = null,
    val paymentMethods: List<SelectablePaymentMethod> = emptyList(),
    val helperItems: List<PaymentMethodHelperItem> = emptyList(),
    val washPrice: String? = null,
    val showError: Boolean = false,
    val showPriceLabels: Boolean = false,
    val isDismissable: Boolean = true,
    val onDismiss: () -> Unit = {},
    val onPaymentMethodSelected: (SelectablePaymentMethod) -> Unit = {},
    val dranoVanVM: ControllerState? = null,
    val onAddPaymentMethod: (PaymentMethod) -> Unit = {},
    val isLoading: Boolean = false,
    val onHelperItemClick: (PaymentMethodHelperItem) -> Unit = {},
) {
    // Logs under the label SelectPaymentMethodStateViewModel rather than this class's name,
    // listing all sixteen properties in declaration order. Callbacks print through their own
    // lambda toString.
    override fun toString(): String =
        "SelectPaymentMethodStateViewModel(isVisible=$isVisible, title=$title, displayMode=$displayMode, " +
            "subtitleRes=$subtitleRes, paymentMethods=$paymentMethods, helperItems=$helperItems, " +
            "washPrice=$washPrice, showError=$showError, showPriceLabels=$showPriceLabels, " +
            "isDismissable=$isDismissable, onDismiss=$onDismiss, onPaymentMethodSelected=$onPaymentMethodSelected, " +
            "dranoVanVM=$dranoVanVM, onAddPaymentMethod=$onAddPaymentMethod, isLoading=$isLoading, " +
            "onHelperItemClick=$onHelperItemClick)"
}
