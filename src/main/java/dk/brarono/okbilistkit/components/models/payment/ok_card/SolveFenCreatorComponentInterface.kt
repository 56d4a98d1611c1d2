package dk.brarono.okbilistkit.components.models.payment.ok_card

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Promise

/**
 * Starts adding an OK card by hand, as the card-adding links ask. The universal-link handler is
 * given it with its other link-flow components.
 */
interface SolveFenCreatorComponentInterface {
    fun solveFen(
        heightFraction: Float? = null,
        setPreferred: Boolean = false,
        priority: DialogPriority = DialogPriority.userInitiated,
    ): Promise<Any?, Throwable, Any?>
}
