package dialogs

/**
 * Navigation keys of the pin-code step and of the Swish choice step. Each has a key class of its
 * own, so the stack can tell the two apart.
 */
object TimePickerBinding {
    @JvmField
    val pinPage: NavigationIdentifier = PinPageNavKey

    @JvmField
    val swishChoosePage: NavigationIdentifier = SwishChoosePageNavKey
}

object PinPageNavKey : NavigationIdentifier()

object SwishChoosePageNavKey : NavigationIdentifier()
