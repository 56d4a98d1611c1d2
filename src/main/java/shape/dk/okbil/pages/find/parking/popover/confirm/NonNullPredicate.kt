/*
 * Maps a holder to a Boolean key that is true when the holder is non-null.
 */
package shape.dk.okbil.pages.find.parking.popover.confirm

import app.compose.lambdas.AbstractHolder

internal object NonNullPredicate : (AbstractHolder?) -> Any {
	override fun invoke(state: AbstractHolder?): Any {
		return state != null
	}
}
