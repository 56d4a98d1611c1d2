package app.charger.edit

/** What the edit screen asks of ChargerImageState. */
sealed class ChargerImageIntent {
    /** An image is being taken or picked (true) or that is over (false). */
    data class SetBusy(val busy: Boolean) : ChargerImageIntent()

    /** Read the charger's name and stored image again. */
    data object RefreshInput : ChargerImageIntent()

    /** Show (true) or hide (false) the dialog that renames the charger. */
    data class ShowNameDialog(val show: Boolean) : ChargerImageIntent()

    /** Give the charger the name typed in the name dialog, which closes. */
    data class SaveName(val name: String) : ChargerImageIntent()

    /** Show (true) or hide (false) the dialog that takes, picks or deletes the charger's photo. */
    data class ShowImageDialog(val show: Boolean) : ChargerImageIntent()
}
