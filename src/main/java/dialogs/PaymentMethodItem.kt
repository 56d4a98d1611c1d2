package dialogs

/** The dialog id of the payment method picker that the parking product selection opens. */
data object PaymentMethodItem : DialogId
