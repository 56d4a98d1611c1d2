package dialogs

/** Keeps the dialogs that are on screen, so that a flow can reuse one instead of building another. */
interface DialogRegister {
    fun register(dialog: DialogMetadata)

    fun unregister(dialog: DialogMetadata)
}
