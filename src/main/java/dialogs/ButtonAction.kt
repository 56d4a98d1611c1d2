package dialogs

/** What a dialog button does when it is pressed; also run when a message dialog is cancelled. */
fun interface ButtonAction {
    fun execute()
}
