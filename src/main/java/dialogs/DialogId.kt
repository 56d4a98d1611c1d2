package dialogs

/**
 * Tells one kind of dialog from another: a controller looks up shown dialogs by their id, and the
 * lists of dialogs to skip, allow or treat as transactions hold ids.
 */
interface DialogId {
    data object None : DialogId

    data object UnitIdDialog : DialogId

    data object LocationDialog : DialogId

    /** The gift card activation card (GiftDaldaTraBase). */
    data object GiftCardActivation : DialogId

    /** A plain alert dialog shown through SafeAlertDialogBuilder. */
    data object SafeAlertDialog : DialogId

    /** A free-wash subscription's details, as the service details page shows them. */
    data class VelteTecSubscription(
        val subscription: app.compose.screens.VelteTecSubscriptionInfo,
        val buildFlavor: dk.brarono.sharedapplication.BuildFlavor,
    ) : DialogId

    companion object {
        /** The id of every dialog that has no id of its own. */
        @JvmField
        val DEFAULT: DialogId = DefaultDialogId
    }
}
