/*
 * Flags that say which extra inputs a charging transaction must carry to pass validation.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.purchaserequirements

data class PurchaseRequirements(
    val shouldAcquirePin: Boolean,
    val shouldAcquireOdometer: Boolean,
    val shouldAcquireVehicle: Boolean
)
