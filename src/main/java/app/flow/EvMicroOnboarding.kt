package app.flow

import dk.brarono.evcharging.shared.entities.EVChargingLocation

/**
 * The EV module's request to show the EV micro onboarding; afterwards the charging [location]
 * opens, when the module named one.
 */
data class EvMicroOnboarding(val location: EVChargingLocation?) : LocationPermissionBase()
