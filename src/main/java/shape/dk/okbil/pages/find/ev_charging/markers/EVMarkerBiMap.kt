/*
 * Immutable registry that pairs each charging-station item with its map Marker by EVIdentifier:
 * one map holds items by id, and a BiMap links ids and markers in both directions. Every add,
 * remove and filter returns a new instance via copy or the constructor, so callers must reassign
 * the result to keep a change. Lookups by marker go through the reverse map to the id, then to the
 * item.
 */
package shape.dk.okbil.pages.find.ev_charging.markers

import app.common.BiMap
import app.evcharging.model.EVIdentifier
import com.google.android.gms.maps.model.Marker
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem

data class EVMarkerBiMap(
    private val evMarkerMap: Map<EVIdentifier, EVMarkerItem> = emptyMap(),
    private val mapMarkerBiMap: BiMap<EVIdentifier, Marker> = BiMap(
        emptyMap(),
        emptyMap()
    ),
) {
    /**
     * Resolves the id to its item first, so a pair whose id has no item fails any predicate.
     */
    private fun matches(
        pred: (EVMarkerItem, Marker) -> Boolean,
        evId: EVIdentifier,
        marker: Marker
    ): Boolean {
        val evStation = evMarkerMap[evId] ?: return false
        return pred(evStation, marker)
    }

    fun contains(evMarkerItem: EVMarkerItem): Boolean {
        // True only when the id is present in all three places: the item map, the forward map keys
        // and the reverse map values.
        return (
                evMarkerMap.containsKey(evMarkerItem.id) && 
                mapMarkerBiMap.map.containsKey(evMarkerItem.id) && 
                mapMarkerBiMap.reversedMap.containsValue(evMarkerItem.id)
            )
    }

    fun contains(marker: Marker): Boolean {
        val id = mapMarkerBiMap.reversedMap[marker]
        return id != null && evMarkerMap.containsKey(id)
    }

    fun filter(predicate: (EVMarkerItem, Marker) -> Boolean): EVMarkerBiMap {
        // The predicate is applied to forward and reverse entries separately, and items are then
        // kept only if their id survived in the filtered forward map.
        val filteredMap =
            mapMarkerBiMap.map.filter { matches(predicate, it.key, it.value) }
        val filteredReversedMap =
            mapMarkerBiMap.reversedMap.filter {
                matches(
                    predicate,
                    it.value,
                    it.key
                )
            }
        val filteredBiMap = BiMap(filteredMap, filteredReversedMap)
        val filteredEVMarkerMap = evMarkerMap.filter { it.key in filteredBiMap.map.keys }

        return EVMarkerBiMap(evMarkerMap = filteredEVMarkerMap, mapMarkerBiMap = filteredBiMap)
    }

    fun getEVMarker(marker: Marker): EVMarkerItem? {
        val id = mapMarkerBiMap.reversedMap[marker] ?: return null
        return evMarkerMap[id]
    }

    fun getMapMarker(evMarkerItem: EVMarkerItem): Marker? {
        return mapMarkerBiMap.map[evMarkerItem.id]
    }

    operator fun minus(evMarkerItem: EVMarkerItem): EVMarkerBiMap {
        return this.minus(listOf(evMarkerItem))
    }

    operator fun minus(marker: Marker): EVMarkerBiMap {
        // A marker not in the reverse map returns this same instance unchanged.
        val id = mapMarkerBiMap.reversedMap[marker] ?: return this
        return copy(
            evMarkerMap = evMarkerMap - id,
            mapMarkerBiMap = mapMarkerBiMap.removeKeys(listOf(id))
        )
    }

    operator fun minus(evMarkerItems: List<EVMarkerItem>): EVMarkerBiMap {
        return copy(
            evMarkerMap = evMarkerMap - evMarkerItems.map { it.id },
            mapMarkerBiMap = mapMarkerBiMap.removeKeys(evMarkerItems.map { it.id })
        )
    }

    fun plus(evMarkerItem: EVMarkerItem, marker: Marker): EVMarkerBiMap {
        val id = evMarkerItem.id
        // Writes the id into the item map and into both BiMap directions at once.
        return copy(
            evMarkerMap = evMarkerMap + Pair(id, evMarkerItem),
            mapMarkerBiMap = BiMap(
                mapMarkerBiMap.map + Pair(id, marker),
                mapMarkerBiMap.reversedMap + Pair(marker, id)
            )
        )
    }
}
