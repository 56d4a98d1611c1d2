package dialogs

/** The parking checkout's payment method popover step. */
object ReceiptTotalBinding : NavigationIdentifier()
