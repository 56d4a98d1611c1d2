package app.dialogs

import dialogs.NavigationIdentifier

/** The add-card flow's payment-card PIN step in the popover stack. */
object PaymentCardPinNavKey : NavigationIdentifier()
