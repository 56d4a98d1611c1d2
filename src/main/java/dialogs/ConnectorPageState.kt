package dialogs

/**
 * The charger connector page, shown as a card popover.
 */
object ConnectorPageState {
    /** The id the connector page's dialog is registered under. */
    @JvmField
    val defaultId: DialogId = ConnectorPageDialogId
}

data object ConnectorPageDialogId : DialogId
