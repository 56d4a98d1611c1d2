/*
 * Applies batches of add, remove, update and clear changes to two marker collections on a Google
 * map, one for charging stations and one for home chargers. Each collection has an EVMarkerBiMap
 * that links items to markers, so a tapped marker can be turned back into its item. Station
 * markers appear and disappear through EVMarkerIconGenerator animations, while home markers get a
 * static generated icon. Each bimap change reassigns the field with the result of plus or minus.
 */
package shape.dk.okbil.pages.find.ev_charging.markers

import android.content.Context
import android.view.LayoutInflater

import app.bindingadapters.toBitmapDescriptor
import app.logging2.Logger2

import com.google.maps.android.collections.MarkerManager

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

import shape.dk.okbil.pages.find.MapMarkerManager
import shape.dk.okbil.pages.find.MapStateDelegateProtocol
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem

class EVMarkerPresenter(
    mapMarkerManager: MapMarkerManager,
    context: Context,
    layoutInflater: LayoutInflater,
    mapStateDelegate: MapStateDelegateProtocol
) : EVMarkerPresenterProtocol {

    /**
     * Shared by both paths: station markers use its animate calls, home markers use generateIcon.
     */
    private val evMarkerIconGenerator: EVMarkerIconGenerator =
        EVMarkerIconGenerator(context, layoutInflater, mapStateDelegate)

    /** The map the EV charging markers are added to (each marker keeps it while on the map). */
    private val googleMap = mapMarkerManager.googleMap

    // EV charging stations
    val evChargingMarkers =
        mapMarkerManager.newCollection("evChargingStations") as MarkerManager.Collection
    /**
     * Links station items to their markers and is reassigned on every change.
     */
    private var evMarkerBiMap = EVMarkerBiMap()

    //EV home charging stations
    val evChargingHomeMarkers =
        mapMarkerManager.newCollection("evChargingHomeStations") as MarkerManager.Collection
    /**
     * Same role as evMarkerBiMap, but for markers in evChargingHomeMarkers.
     */
    private var rennoFenMarkerBiMap = EVMarkerBiMap()

    override fun presentMarkerUpdateBatch(evMarkerUpdate: List<EVMarkerUpdate>, type: EVMarkerItem.Type) {
        // Only Home items go to the home path; every other type is treated as a charging station.
        val result = when (type) {
            EVMarkerItem.Type.Home -> updateOrAddMarkersHomeChargingStations(evMarkerUpdate)
            else -> updateOrAddMarkersInEVChargingStations(evMarkerUpdate)
        }

        return result
    }

    /**
     * Clear empties the home markers, as the component's invalidation empties its home marker map.
     */
    fun updateOrAddMarkersHomeChargingStations(evMarkerUpdates: List<EVMarkerUpdate>) {
        return evMarkerUpdates.forEach { evMarkerUpdate: EVMarkerUpdate ->
            when (evMarkerUpdate) {
                is EVMarkerUpdate.Add -> addHomeChargingMarkers(evMarkerUpdate.markerItems)
                is EVMarkerUpdate.Remove -> removeHomeChargingMarkers(evMarkerUpdate.markerItems)
                is EVMarkerUpdate.Update -> updateHomeChargingMarkers(evMarkerUpdate.markerItems)
                is EVMarkerUpdate.Clear -> {
                    evChargingHomeMarkers.clear()
                    rennoFenMarkerBiMap = EVMarkerBiMap()
                }
            }
        }
    }

    fun updateOrAddMarkersInEVChargingStations(evMarkerUpdates: List<EVMarkerUpdate>) {

        evMarkerUpdates.forEach { evMarkerUpdate: EVMarkerUpdate ->
            when (evMarkerUpdate) {
                is EVMarkerUpdate.Add -> {
                    evMarkerUpdate.markerItems.forEach { markerItem: EVMarkerItem ->
                        val options = MarkerOptions().also { options ->
                            options.position(markerItem.latLng)
                            // Centers the icon on the position instead of using the default
                            // bottom-center anchor.
                            options.anchor(0.5f, 0.5f)
                        }
                        evChargingMarkers.addMarker(options).also { marker ->
                            marker.map = googleMap
                            // The marker starts with a transparent icon, and its visible icon is
                            // left to the animate call below.
                            marker.setIcon(evMarkerIconGenerator.emptyTransparentIcon)
                            marker.setTitle("")
                            marker.setTag(markerItem.id.value)

                            // The entry is recorded before animating, so a tap during the show
                            // animation already resolves to this item.
                            evMarkerBiMap = evMarkerBiMap.plus(markerItem, marker)

                            evMarkerIconGenerator.animate(marker, markerItem)

                        }
                    }
                    // Makes the whole station collection visible once per Add batch, after all of
                    // its markers are created.
                    evChargingMarkers.showAll()
                }

                is EVMarkerUpdate.Clear -> clearEVMarkers()

                is EVMarkerUpdate.Remove -> {

                    evMarkerUpdate.markerItems.forEach { markerItem: EVMarkerItem ->
                        val marker: Marker? = evMarkerBiMap.getMapMarker(markerItem)

                        // Items with no marker in the bimap are skipped without any effect.
                        if (marker != null) {
                            // The bimap entry goes away at once, but the marker stays on the map
                            // until the hide animation calls back, so during that time
                            // getChargingStationFromMarker returns null for it.
                            evMarkerBiMap = evMarkerBiMap.minus(markerItem).minus(marker)

                            evMarkerIconGenerator.animate(marker, markerItem, AnimationType.Hide) {
                                evChargingMarkers.remove(marker)
                                marker.map = null
                            }
                        }
                    }
                }

                is EVMarkerUpdate.Update -> {
                    evMarkerUpdate.markerItems.forEach { markerItem: EVMarkerItem ->
                        val marker: Marker? = evMarkerBiMap.getMapMarker(markerItem)

                        if (marker != null) {
                            // The same marker is kept and relinked to the new item: minus drops
                            // the old entry, plus adds the new one, and only the icon is animated.
                            evMarkerBiMap = evMarkerBiMap.minus(marker).plus(markerItem, marker)

                            evMarkerIconGenerator.animate(marker, markerItem, AnimationType.Update)
                        }
                    }
                }

            }
        }
    }

    fun clearEVMarkers() {
        // Each marker is detached from the map before the collection forgets it.
        evChargingMarkers.markers.forEach { it.map = null }
        evChargingMarkers.clear()
        evMarkerBiMap = EVMarkerBiMap()
    }

    fun showHomeChargingStationMarkers() {
        evChargingHomeMarkers.showAll()
    }

    fun hideHomeChargingStationsMarkers() {
        evChargingHomeMarkers.hideAll()
    }

    /**
     * Returns null for any marker not in the station bimap, such as a home marker.
     */
    fun getChargingStationFromMarker(marker: Marker): EVMarkerItem? =
        evMarkerBiMap.getEVMarker(marker)

    fun getHomeChargerStationFromMarker(marker: Marker): EVMarkerItem? =
        rennoFenMarkerBiMap.getEVMarker(marker)

    private fun addHomeChargingMarkers(homeChargerMarkerItems: List<EVMarkerItem>) {
        homeChargerMarkerItems.forEach { markerItem: EVMarkerItem ->
            val marker = evChargingHomeMarkers.addMarker(
                MarkerOptions().also { options ->
                    options.position(markerItem.latLng)
                    options.anchor(0.5f, 0.5f)
                })
            rennoFenMarkerBiMap = rennoFenMarkerBiMap.plus(markerItem, marker)
            // The home path does no animation, so the generated icon is shown as soon as it is
            // set.
            marker.setIcon(evMarkerIconGenerator.generateIcon(markerItem).toBitmapDescriptor())

        }
        evChargingHomeMarkers.showAll()
    }

    private fun removeHomeChargingMarkers(homeChargerMarkerItems: List<EVMarkerItem>) {
        Logger2.log("[RennoFenMarker] stations: ${homeChargerMarkerItems.size}")
        homeChargerMarkerItems.forEach { markerItem: EVMarkerItem ->
            evChargingHomeMarkers.remove(rennoFenMarkerBiMap.getMapMarker(markerItem))
        }
        // Entries are dropped from the bimap in one call, after every marker has been removed.
        rennoFenMarkerBiMap = rennoFenMarkerBiMap.minus(homeChargerMarkerItems)
    }

    private fun updateHomeChargingMarkers(evMarkerItems: List<EVMarkerItem>) {
        // An update rebuilds each home marker: the old one is removed and a new one is created
        // with a freshly generated icon.
        removeHomeChargingMarkers(evMarkerItems)
        addHomeChargingMarkers(evMarkerItems)
    }
}
