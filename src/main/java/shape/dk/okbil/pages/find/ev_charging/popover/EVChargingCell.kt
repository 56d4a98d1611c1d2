/*
 * Immutable input for one connector cell in the EV charging popover: status flags, texts, price,
 * connector data, location state and the press callback.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.okbilistkit.components.models.location.LocationPermission

/**
 * Data-class equality includes didPress, and lambdas compare by instance, so separately built
 * cells rarely compare equal.
 */
data class EVChargingCell(
    val isRoaming: Boolean,
    val hasArrived: Boolean,
    val isPaymentPermitted: Boolean,
    val isAvailable: Boolean,
    val isFinishing: Boolean,
    val isLoading: Boolean,
    val isSelectable: Boolean,
    val okChargerTitlePrefix: String?,
    val evseId: String?,
    val titleHighlightSuffix: String?,
    val price: String,
    val connector: EVConnector,
    val status: ConnectorStatus,
    val gpsEnabled: Boolean,
    val locationPermission: LocationPermission,
    val didPress: () -> Unit,
)
