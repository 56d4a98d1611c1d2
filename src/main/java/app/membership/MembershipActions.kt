package app.membership

import app.logging2.Logger2
import app.wash.api.ServiceLocator
import dialogs.ButtonAction
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface

/**
 * The buttons of the "remove Coop membership" dialog that [card] keeps open: kind 0 cancels (the
 * dialog closes), any other kind removes the membership, with the dialog loading until the removal
 * answers and closing then; a removed membership closes the card's popover too.
 */
class MembershipActions(private val card: PaymentDetailsCard, private val kind: Int) : ButtonAction {

    override fun execute() {
        if (kind == 0) {
            card.dialogHost?.dismiss()
            return
        }
        card.dialogArgs?.startLoading()
        val coopMembership = ServiceLocator.component().coopMembershipComponentProvider.get() as CoopMembershipComponentInterface
        coopMembership.deleteCoopMembership()
            .onMainValue {
                card.dialogHost?.dismiss()
                card.popoverVisibility?.set(false)
            }
            .onMainError { error ->
                Logger2.debug("[MembershipActions] deleteCoopMembership failed: $error")
                card.dialogArgs?.stopLoading()
            }
    }
}
