package okcardsheet

import okcards.OkCardItem

/**
 * The click of one row of the OK cards sheet: kind 0 hands the row's card to [onCardClick].
 */
@Suppress("UNCHECKED_CAST")
class OkCardClickAction(
    private val onCardClick: Function1<*, *>,
    private val item: OkCardItem,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> (onCardClick as (Any?) -> Any?).invoke(item.card)
            else -> throw IllegalArgumentException("OK card click kind $kind")
        }
    }
}
