package app.dialogs

import dialogs.DialogId

/** The id of the popover that the add-payment-card flow is shown in. */
data object AddPaymentCardDialog : DialogId
