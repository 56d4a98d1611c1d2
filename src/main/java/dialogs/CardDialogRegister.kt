/*
 * Keeps a locked list of registered dialog metadata. Unregistering a dialog whose identifier id
 * equals ConnectorPageState.defaultId also clears visible.
 */
package dialogs

import app.logging2.Logger2

class CardDialogRegister : DialogRegister {

    val dialogs = mutableListOf<DialogMetadata>()

    @Synchronized
    override fun register(dialog: DialogMetadata) {
        // The logged identifiers are the ones already registered, before this dialog is added.
        Logger2.AutoStartLogger.verbose("[DaldaTraDialog] [DialogRegister] Register ${dialogs.map { it.identifier }}")
        dialogs.add(dialog)
    }

    @Synchronized
    override fun unregister(dialog: DialogMetadata) {
        Logger2.AutoStartLogger.verbose("[DaldaTraDialog] [DialogRegister] unRegister")
        dialogs.removeAll { it == dialog }
        if (dialog.identifier.id == ConnectorPageState.defaultId) visible = false
    }

    var visible: Boolean = false
}
