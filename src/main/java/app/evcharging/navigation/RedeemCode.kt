package app.evcharging.navigation

import kotlinx.parcelize.Parcelize

/**
 * Profile navigation key of the EV redeem-code page (EVRedeemCodeScreen), reached from the
 * settings' EV charging page; a single instance with no fields.
 */
@Parcelize
data object RedeemCode : ParcelableNavKey()
