package dialogs

/**
 * Dialog ids of the PIN save flow: [daldaTra] is the id of the popover card that the PIN is
 * entered and saved in.
 */
object DialogStateKeys {

    data object daldaTra : DialogId
}
