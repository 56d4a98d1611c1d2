package evbounds

/**
 * The part of the Find map that the EV charging map shows; read through
 * [EVChargingFindVisibleBoundsModel].
 */
interface EVChargingFindVisibleBoundsComponent
