package okcards

import dk.brarono.okdevicekit.entities.OkCard

/**
 * One row of the OK cards sheet: the [card], the line shown under its name ([details], none when
 * null) and whether it is the card in use.
 */
data class OkCardItem(
    val card: OkCard,
    val details: String?,
    val isSelected: Boolean,
)
