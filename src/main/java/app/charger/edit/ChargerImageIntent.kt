package app.charger.edit

/** What the edit screen asks of ChargerImageState. */
sealed class ChargerImageIntent {
    /** An image is being taken or picked (true) or that is over (false). */
    data class SetBusy(val busy: Boolean) : ChargerImageIntent()

    /** Read the charger's name and stored image again. */
    data object RefreshInput : ChargerImageIntent()
}
