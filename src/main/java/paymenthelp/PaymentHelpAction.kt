package paymenthelp

import dialogs.PopoverNavigator

/** The payment pages' help action: opens the payment FAQ on the popover's [navigation] stack. */
class PaymentHelpAction(val navigation: PopoverNavigator)
