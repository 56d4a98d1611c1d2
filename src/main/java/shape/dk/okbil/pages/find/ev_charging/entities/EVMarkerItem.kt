/*
 * Models one map marker, either a single charging location or a cluster, and derives its display
 * properties from the constructor values. Local clusters are built through forLocalCluster, which
 * totals connectors into clusterSize, while other markers use the constructor directly. The is*
 * properties combine the Type tag with the runtime type of evChargingCluster or the restriction
 * flag, and markerDepth and the badge and speed helpers build on them and on the status. Selection
 * changes go through switchStatusToSelected and unselect, which return copies, so each new
 * instance recomputes its speed bucket and iconCacheKey.
 */
package shape.dk.okbil.pages.find.ev_charging.entities

import androidx.annotation.DrawableRes
import clusters.EVChargingLocationCluster
import app.barcode.EVLocationCluster
import clusters.RemoteBarcodeScanner
import app.bindings.DebugFeatureFlags
import app.evcharging.model.EVIdentifier
import app.location2.GeoLocation
import app.location2.SimpleLocation
import com.google.android.gms.maps.model.LatLng
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVChargingPlugSpeed
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.R
import shape.dk.okbil.pages.find.ev_charging.markers.MarkerDepth

/**
 * Class used to describe a marker on the map
 * Can be a single charging station or a cluster of multiple.
 */
data class EVMarkerItem(
    val id: EVIdentifier,
    val latLng: LatLng,
    val evMarkerItemStatus: EVMarkerItemStatus,
    val type: Type,
    val chargingSpeed: EVChargingPlugSpeed,
    val isCluster: Boolean = false,
    val clusterSize: Int = 0,
    val source: EVSource = EVSource.OK,
    val evChargingLocation: EVChargingLocation?,
    val evChargingCluster: EVLocationCluster?,
    val showOkBadge: Boolean = false,
    val restrictedMarkerData: RestrictedMarkerData?
) {
    private val evMarkerItemSpeed = EVMarkerItemSpeed.fromEVChargingPlugSpeed(chargingSpeed)
    /**
     * Computed once per instance from constructor values, and copy() builds a new instance, so a
     * status change yields a new key; as a body property it is left out of the data class equals
     * and hashCode.
     */
    val iconCacheKey = IconCacheKey(
        evMarkerItemStatus,
        evMarkerItemSpeed,
        source,
        restrictedMarkerData
    )

    val location: GeoLocation
        get() = SimpleLocation(latitude = latLng.latitude, longitude = latLng.longitude)

    /**
     * Spots without an evseId are dropped, and a marker with no charging location, such as a
     * cluster, gives an empty list.
     */
    val evseIds: List<String>
        get() = evChargingLocation?.spots?.mapNotNull { spot ->
            spot.evseId
        } ?: emptyList()

    val markerDepth
        get() = when {
            // Clusters are checked first, so a cluster's status never decides its depth.
            isRemoteCluster || isLocalCluster -> MarkerDepth.cluster
            else -> when (evMarkerItemStatus) {
                is EVMarkerItemStatus.Available -> MarkerDepth.available
                is EVMarkerItemStatus.Selected -> MarkerDepth.selected
                is EVMarkerItemStatus.Unavailable -> MarkerDepth.unavailable
                is EVMarkerItemStatus.Default -> MarkerDepth.unavailable
                is EVMarkerItemStatus.OutOfOrder -> MarkerDepth.outOfOrder
            }
        }

    companion object {
        fun forLocalCluster(
            localCluster: EVChargingLocationCluster,
            isRoamingFeatureAvailability: DebugFeatureFlags,
            cluster: EVLocationCluster
        ): EVMarkerItem {
            return EVMarkerItem(
                id = EVIdentifier(EVSource.OK, localCluster.clusterId),
                latLng = LatLng(cluster.latitude, cluster.longitude),
                type = Type.LocalCluster,
                evMarkerItemStatus = EVMarkerItemStatus.Available,
                chargingSpeed = localCluster.bestSpeed,
                isCluster = true,
                clusterSize = localCluster.evChargingLocations.sumOf { pair ->
                    pair.second.spots.sumOf {
                        it.connectorTypes.orEmpty().size
                    }
                },
                source = localCluster.source,
                evChargingLocation = null,
                evChargingCluster = cluster,
                restrictedMarkerData = null
            )
        }
    }

    enum class Type {
        Home,
        Location,
        RemoteCluster,
        LocalCluster;
    }

    /**
     * Restricted locations are excluded here, so they are neither home nor public normal
     * locations.
     */
    private val isNormalLocation: Boolean
        get() = !isLocalCluster && !isRemoteCluster && !isRestrictedLocation

    val isHomeLocation: Boolean
        get() = isNormalLocation && type == Type.Home

    val isPublicNormalLocation: Boolean
        get() = isNormalLocation && type == Type.Location
    /**
     * Both the Type tag and the cluster's runtime type must agree; if they differ, the marker
     * counts as no cluster here, and markerDepth falls back to its status.
     */
    val isRemoteCluster: Boolean
        get() = evChargingCluster?.type is RemoteBarcodeScanner && type == Type.RemoteCluster

    val isLocalCluster: Boolean
        get() = evChargingCluster?.type is EVChargingLocationCluster && type == Type.LocalCluster

    /**
     * A null location or null flag counts as not restricted.
     */
    val isRestrictedLocation: Boolean
        get() = evChargingLocation?.isRestricted == true && type == Type.Location

    /**
     * Reads only the isCluster flag, not the Type tag.
     */
    val isStation: Boolean
        get() = !isCluster

    @DrawableRes
    fun okStationBadge() = R.drawable.icon_badge_ok_small
    fun showOkStationBadge() = showOkBadge && evMarkerItemStatus.showBusy().not()
    fun showSpeed() = evMarkerItemStatus.showSpeed(evMarkerItemSpeed)
    fun speedDrawable() = evMarkerItemStatus.speedDrawable(evMarkerItemSpeed)
    /**
     * Only the status changes. An Available marker needs the station's available count, so 3
     * available connectors give Selected(Available(3)), and a null station leaves it unselected.
     */
    fun switchStatusToSelected(station: EVChargingStation?) = this.copy(
        evMarkerItemStatus = when (evMarkerItemStatus) {
            EVMarkerItemStatus.Available -> station?.availableConnectors?.let { amountOfConnectors ->
                EVMarkerItemStatus.Selected(
                    Availability.Available(
                        amountOfConnectors
                    )
                )
            } ?: evMarkerItemStatus
            EVMarkerItemStatus.Default -> EVMarkerItemStatus.Selected(Availability.Unknown)
            EVMarkerItemStatus.OutOfOrder -> EVMarkerItemStatus.Selected(Availability.OutOfOrder)
            // Unavailable uses the station's total connector count rather than the available
            // count.
            EVMarkerItemStatus.Unavailable -> station?.amountOfConnectors?.let { amountOfConnectors ->
                EVMarkerItemStatus.Selected(
                    Availability.Unavailable(
                        amountOfConnectors
                    )
                )
            } ?: evMarkerItemStatus
            is EVMarkerItemStatus.Selected -> station?.let {
                // An already selected marker refreshes its availability with this order of checks:
                // any free connector, then out of order, then unavailable with the total count, so
                // 0 free, not out of order and 4 connectors give Unavailable(4).
                evMarkerItemStatus.copy(
                    availability = when {
                        station.availableConnectors > 0 ->
                            Availability.Available(
                                station.availableConnectors
                            )

                        station.outOfOrder -> Availability.OutOfOrder
                        else -> Availability.Unavailable(
                            station.amountOfConnectors
                        )
                    }
                )
            } ?: evMarkerItemStatus
        }
    )

    /**
     * The status decides what its unselected form is.
     */
    fun unselect() = copy(evMarkerItemStatus = evMarkerItemStatus.unselect())

    /**
     * Markers whose status, speed bucket, source and restricted data match get equal keys,
     * whatever their id or position.
     */
    data class IconCacheKey(
        val status: EVMarkerItemStatus,
        val speed: EVMarkerItemSpeed,
        val evSource: EVSource,
        val restrictedData: RestrictedMarkerData?,
    )

}
