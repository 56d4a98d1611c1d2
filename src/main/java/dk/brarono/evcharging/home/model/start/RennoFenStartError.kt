package dk.brarono.evcharging.home.model.start

import dk.brarono.handleable.exception.HandleableException

/**
 * Why a start or schedule of a home charge failed. [UpdateBeforeAction]: the transaction has to be
 * updated before this action can run, so the user may simply try again.
 */
sealed class RennoFenStartError : HandleableException() {
    class UpdateBeforeAction : RennoFenStartError()
}
