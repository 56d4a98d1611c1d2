/*
 * Serves EV charging stations from a cache or a remote request, always overlaid with the latest
 * connector statuses streamed from the connector status component. OK-source statuses are kept per
 * location id in okStatuses and roaming statuses per lowercased EVSE id in roamingStatuses, and
 * both are applied to every station read from the cache. A fetched station is written to the cache
 * first, and then all registered observer promises get the matching station again. Each caller
 * registers under an ObserverKey, so its promise may be notified many times: from the cache, after
 * a fetch, and whenever statuses change or the cache is invalidated. Collection of the status
 * stream starts when the component is constructed.
 */
package dk.brarono.evcharging.remote.model.stations

import app.common.ObserverKey

import model.ConnectorsNone as BottomConstraint
import app.evcharging.model.ConnectorsOk
import app.evcharging.model.ConnectorsResult
import app.evcharging.model.EVIdentifier
import app.evcharging.model.EVRoamingConnectorStatus
import app.evcharging.model.Roaming as RoamingState

import app.logging2.Logger2

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.EVCharger
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.evcharging.remote.entities.withConnectors
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsError
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsRequestError
import dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusComponentProtocol
import dk.brarono.evcharging.remote.model.stations.cache.EVChargingStationsCacheProtocol
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.EVConnectorStatus
import dk.brarono.evcharging.shared.entities.EVConnectorStatusError
import dk.brarono.evcharging.shared.entities.EVSource

import kotlinx.coroutines.launch

import java.util.WeakHashMap

internal class EVChargingStationsComponent(
  private val requestComponent: EVChargingStationsRequestProtocol,
  internal val cache: EVChargingStationsCacheProtocol,
  private val connectorStatusComponent: EVConnectorStatusComponentProtocol,
) : EVChargingStationsComponentProtocol, Component() {

  init {
    startWatchingStatus()
  }

  /**
   * Weakly keyed by ObserverKey, so an entry can vanish once the key has no other strong
   * reference. Each value pairs the watched station id with the promise to notify. Registering the
   * same key again replaces its earlier station and promise.
   */
  internal val specificChargingStationObservers = WeakHashMap<ObserverKey, Pair<EVIdentifier, Promise<EVChargingStation?, EVChargingStationsError, Any?>>>()
  /**
   * OK-source connector statuses grouped by station location id. updateStatuses replaces the whole
   * map, and an invalidated cache clears it.
   */
  internal var okStatuses: MutableMap<EVIdentifier, List<EVConnectorStatus>> = mutableMapOf()
  /**
   * Keys are EVSE ids lowercased in updateRoamingStatuses, so any lookup must lowercase as well,
   * as updatedByEvseId does.
   */
  internal val roamingStatuses = mutableMapOf<String, EVRoamingConnectorStatus>()

  /**
   * Returns every cached station with current statuses applied. The promise is only ever given a
   * value and never an error.
   */
  override fun chargingStations(): Promise<List<EVChargingStation>, EVChargingStationsError, Any?> {
    val response = Promise<List<EVChargingStation>, EVChargingStationsError, Any?>()
    async {
      val stations = cachedChargingStations()
      response.returnValue(stations)
    }
    return response
  }

  /**
   * Fetches the locations one at a time, waiting for each before the next. Errors, cancellations
   * and null values are dropped, so the list can be shorter than the input but keeps its order. An
   * empty input gives an empty list.
   */
  override fun chargingStations(chargingStationIds: List<EVChargingLocation>): Promise<List<EVChargingStation>, EVChargingStationsError, Any?> {
    val response = Promise<List<EVChargingStation>, EVChargingStationsError, Any?>()
    async {
      val stationPromises = arrayListOf<Result<EVChargingStation?, EVChargingStationsError>>()

      for (stationId in chargingStationIds) {
        val stationResult = chargingStation(stationId.locationId, stationId.source, true).waitForResult()
        stationPromises.add(stationResult)
      }

      val successfullyFetchedStations = stationPromises
              .mapNotNull { it.valueOrNull }
      response.returnValue(successfullyFetchedStations)
    }
    return response
  }

  /**
   * Resolves the numeric OK id to an EVIdentifier through the cache. An unknown id fails with the
   * generic error without any request; otherwise it delegates with network error handling on.
   */
  override fun chargingStation(okStationId: Int): Promise<EVChargingStation?, EVChargingStationsError, Any?> {
    val response = Promise<EVChargingStation?, EVChargingStationsError, Any?>()
    async {
      val getOkIdRequest = cache.evIdentifier(okStationId)
      if (getOkIdRequest == null) {
        response.returnError(EVChargingStationsError.generic)
      } else {
        val stationResult = chargingStation(getOkIdRequest, EVSource.OK, true).waitForResult()
        response.returnResult(stationResult)
      }
    }
    return response
  }

  /**
   * One-shot lookup: a cache hit answers without a request. If the fetch is cancelled, neither a
   * value nor an error is returned on this promise.
   */
  override fun chargingStation(chargingStationId: EVIdentifier, source: EVSource, handleNetworkErrors: Boolean): Promise<EVChargingStation, EVChargingStationsError, Any?> {
    val response = Promise<EVChargingStation, EVChargingStationsError, Any?>()
    async {
      cachedChargingStation(chargingStationId)?.let {
        // return@async ends the block here, so a cache hit never reaches fetchChargingStation.
        response.returnValue(it)
        return@async
      }
      when (val stationResult = fetchChargingStation(chargingStationId, source, handleNetworkErrors)) {
        is Result.Success -> {
          val updatedStationResult = stationResult.value.onNewStatus(statuses)
          response.returnValue(updatedStationResult)
        }
        is Result.Error -> response.returnError(stationResult.error)
        else -> Unit
      }
    }
    return response
  }

  /**
   * A long-lived lookup, unlike the one-shot overload: the promise is kept as an observer and may
   * be notified from the cache and again after a fetch. Later status changes also reach it through
   * notifyObservers until stopObservingChargingStation is called.
   */
  override fun chargingStation(
    chargingStationId: EVIdentifier,
    source: EVSource,
    observerKey: ObserverKey,
    forceFetch: Boolean,
    subscribeToConnectorStatus: Boolean,
    handleNetworkErrors: Boolean,
  ): Promise<EVChargingStation?, EVChargingStationsError, Any?> {
    val response = Promise<EVChargingStation?, EVChargingStationsError, Any?>()
    async {
      // Registered before any fetch, so the notifyObservers inside fetchChargingStation already
      // reaches this promise. A fetched station can therefore arrive twice, once from there and
      // once from the explicit notify below.
      specificChargingStationObservers[observerKey] = Pair(chargingStationId, response)
      Logger2.debug("Setting up new observer for charging location $chargingStationId")
      Logger2.debug(
        "Current charging station observers: ${
          specificChargingStationObservers.values.map { it.first }
        }"
      )

      val cachedStation = cachedChargingStation(chargingStationId)
      cachedStation?.let {
        Logger2.debug(
          "Notifying new charging station observer from " +
                  "cache - ${it.name}: available" +
                  " connectors = ${it.availableConnectors}"
        )
        // Start listening for status updates if requested
        if (subscribeToConnectorStatus) {
          subscribeToConnectorStatuses(it, observerKey)
        }
        response.notify(Result.success<EVChargingStation, EVChargingStationsError>(it))
      }

      // With forceFetch and a cached copy, a failed fetch still sends an error notification after
      // the cached success.
      if (forceFetch || cachedStation == null) {
        Logger2.debug("Fetching charging station with id $chargingStationId")

        when (val stationResult = fetchChargingStation(chargingStationId, source, handleNetworkErrors)) {
          is Result.Success -> {
            val updatedStationResult = stationResult.value.onNewStatus(statuses)
            if (subscribeToConnectorStatus) {
              subscribeToConnectorStatuses(updatedStationResult, observerKey)
            }
            response.notify(Result.success<EVChargingStation, EVChargingStationsError>(updatedStationResult))
          }
          is Result.Error -> response.notify(Result.error<EVChargingStation, EVChargingStationsError>(stationResult.error))
          else -> Unit
        }
      }
    }
    return response
  }

  // computed properties
  private val statuses get() = EVStatuses(okStatuses, roamingStatuses)

  // -- helpers

  private suspend fun fetchChargingStation(chargingStationId: EVIdentifier, source: EVSource, handleNetworkErrors: Boolean): Result<EVChargingStation, EVChargingStationsError> {
    // The cache is updated before notifyObservers because observers are fed from cache reads. Any
    // request error must be an EVChargingStationsRequestError, otherwise the cast throws.
    val stationPromise = requestComponent.chargingStation(chargingStationId, source, handleNetworkErrors)
    return when (val stationResult = stationPromise.waitForResult()) {
      is Result.Success -> {
        val station = stationResult.value
        cache.addOrUpdateCache(listOf(station))
        notifyObservers()
        Result.success(station)
      }
      is Result.Error -> {
        Logger2.debug("[EVRemoteError] failed to fetch station with id: $chargingStationId, error: ${stationResult.error}")
        Result.error(EVChargingStationsError.apiError(stationResult.error as EVChargingStationsRequestError))
      }
      is Result.Cancelled -> Result.Cancelled
    }
  }

  /**
   * Matches on id.value only, and returns the first cached station with that value.
   */
  private fun cachedChargingStation(stationId: EVIdentifier): EVChargingStation? =
          cachedChargingStations().find { it.id.value == stationId.value }

  // Cached stations with the latest known connector statuses applied
  internal fun cachedChargingStations(): List<EVChargingStation> =
          cache.readCache().map { it.onNewStatus(statuses) }

  /**
   * Each call re-reads the whole cache and reapplies both status maps before notifying.
   */
  internal fun notifyObservers() {
    notifySpecificChargingStationObservers(cachedChargingStations())
  }

  private fun notifySpecificChargingStationObservers(stations: List<EVChargingStation>) {
    Logger2.verbose("[StatusUpdate] observers ${specificChargingStationObservers.keys}")
    Logger2.verbose("[StatusUpdate] stations ${stations.size}")
    if (specificChargingStationObservers.isNotEmpty()) {
      // An observer is notified only when its station id is found among the given stations;
      // observers of uncached stations hear nothing.
      specificChargingStationObservers.keys.forEach observerElseNotExecuted@{ observerId ->
        val evIdentifier = specificChargingStationObservers[observerId]?.first ?: return@observerElseNotExecuted
        val observable = specificChargingStationObservers[observerId]?.second ?: return@observerElseNotExecuted
        stations.find { it.id == evIdentifier }?.let {
          Logger2.verbose("[StatusUpdate] [EVChargingStationsComponent] [notifySpecificChargingStationObservers] notifying about changes to charging station $observerId, $evIdentifier")
          observable.notify(Result.success<EVChargingStation, EVChargingStationsError>(it))
        }
      }
    }
  }

  /**
   * Dispatches ConnectorsOk and Roaming results to their maps. Any other result, null included,
   * changes no status but still re-notifies every observer.
   */
  internal fun onNewStatus(connectorStatuses: ConnectorsResult?) {
    async {
      when (connectorStatuses) {
        is ConnectorsOk -> updateStatuses(connectorStatuses.connectorStatuses)
        is RoamingState -> updateRoamingStatuses(connectorStatuses.connectorStatuses)
        else -> Unit
      }
      notifyObservers()
    }
  }

  private fun EVChargingStation.onNewStatus(statuses: EVStatuses): EVChargingStation {
    // OK statuses are applied first and roaming statuses last, so a charger matched by both ends
    // up with the roaming status.
    return updatedByLocationId(statuses.ok).updatedByEvseId(statuses.roaming)
  }

  private fun startWatchingStatus() {
    coroutineScope.launch {
      connectorStatusComponent.connectorStatuses.collect {
        // ConnectorsNone, imported as BottomConstraint, is treated as an invalidated cache rather
        // than as a status update.
        if (it is BottomConstraint) {
          onStatusError(EVConnectorStatusError.invalidatedCache)
        } else {
          onNewStatus(it)
        }
      }
    }
  }

  internal fun onStatusError(
    error: EVConnectorStatusError,
  ) {
    // lostConnection changes nothing. For invalidatedCache with an empty cache, the block returns
    // early and both status maps are left as they were.
    async {
      when (error) {
        EVConnectorStatusError.invalidatedCache -> {
          Logger2.debug("[EVStatus] clearing cache")
          val stations = cache.readCache()
          if (stations.isEmpty()) {
            return@async
          }
          val specificLocationObservables = specificChargingStationObservers.values
          val specificLocationObservables2 = specificLocationObservables.map { it.first }
          Logger2.debug("[EVStatus] $specificLocationObservables2")

          // Reset connector statuses of stations without an observer, clear statuses and notify observers
          val updatedStations = stations.map { station ->
            if (specificLocationObservables2.any { it == station.id })
              station
            else
              station.copy(chargers = station.chargers.map { charger ->
                charger.withConnectors(charger.connectors.map { it.copy(status = EVChargingStatus.ConnectorStatus.unknown) })
              })
          }
          // Cleared after the stations are rebuilt. From now on an observed station shows only
          // what the cache holds until new statuses arrive.
          okStatuses.clear()
          roamingStatuses.clear()
          cache.addOrUpdateCache(updatedStations)
          notifyObservers()
        }

        EVConnectorStatusError.lostConnection -> Unit
      }
    }
  }

  internal fun updateRoamingStatuses(connectorStatuses: List<EVRoamingConnectorStatus>) {
    // A later status for the same EVSE id, in this list or a later one, overwrites the earlier
    // one.
    for (connectorStatus in connectorStatuses) {
      this.roamingStatuses[connectorStatus.evseId.lowercase()] = connectorStatus
    }
  }

  /**
   * Merges by connector key and then regroups by location. Example: the map holds k1 busy at L1,
   * and k1 available plus k2 at L2 arrive. Map plus lets the new k1 win, giving {L1:[k1
   * available], L2:[k2]}. Keys absent from the new list are kept.
   */
  internal fun updateStatuses(connectorStatuses: List<EVConnectorStatus>) {
    val allCurrentConnectorStatuses = okStatuses
            .flatMap { it.value }
            .associateBy { it.key }

    val allNewConnectorStatuses = connectorStatuses.associateBy { it.key }

    val allConnectorStatuses = (allCurrentConnectorStatuses + allNewConnectorStatuses).values
            .groupBy { it.locationId }


    okStatuses = allConnectorStatuses.toMutableMap()
  }

  private fun saveUnmatchedStatuses(connectorStatuses: List<EVConnectorStatus>) {
    Logger2.verbose(
      "[EVStatus] Saving ${connectorStatuses.size} that havent been matched to a station.",
    )
    // Unlike updateStatuses, this replaces a location's whole list with the new statuses instead
    // of merging by connector key.
    val connectorStatusesByLocationId = connectorStatuses.groupBy { it.locationId }
    for (statuses in connectorStatusesByLocationId) {
      val locationId = statuses.key
      val newStatuses = statuses.value
      okStatuses[locationId] = newStatuses
    }
  }

  private fun subscribeToConnectorStatuses(station: EVChargingStation, observerKey: ObserverKey) {
    // OK stations are watched by their station id value, and roaming stations by their chargers'
    // EVSE ids. Chargers without an EVSE id are skipped.
    val source = EVSource.fromValue(station.source)
    when (source) {
      EVSource.OK -> connectorStatusComponent.watch(station.id.value, observerKey)
      EVSource.Roaming -> {
        val stationEvseIds = station.chargers.mapNotNull { it.evseId }
        connectorStatusComponent.watch(stationEvseIds, observerKey)
      }
    }
  }

  private fun applyStatuses(
    stations: List<EVChargingStation>,
    statuses: Map<EVIdentifier, List<EVConnectorStatus>>,
  ): List<EVChargingStation> {
    // Stations without an entry in statuses are returned unchanged.
    return stations.map { station ->
      val chargers = station.chargers

      statuses[station.id]?.let {
        station.copy(chargers = chargers.applyConnectorStatus(it))
      } ?: station
    }
  }

  private fun EVChargingStation.updatedByLocationId(connectorStatuses: Map<EVIdentifier, List<EVConnectorStatus>>): EVChargingStation {
    // Returns the same instance when the station has no OK statuses.
    val statuses = connectorStatuses[this.id] ?: return this
    return this.copy(chargers = this.chargers.applyConnectorStatus(statuses))
  }

  private fun EVChargingStation.updatedByEvseId(connectorStatuses: Map<String, EVRoamingConnectorStatus>): EVChargingStation {
    // A roaming status is set on every connector of the matched charger. Chargers without an EVSE
    // id or without a stored status are kept as they are.
    val updatedChargers = chargers.map { charger ->
      val status = connectorStatuses[charger.evseId?.lowercase()] ?: return@map charger

      val connectors = charger.connectors.map {
        it.copy(status = status.status)
      }
      charger.withConnectors(connectors)
    }

    return copy(chargers = updatedChargers)
  }

  override fun stopObservingChargingStation(observerKey: ObserverKey) {
    Logger2.verbose("[EVPriceError] removeObserver: $observerKey")
    // Removing the observer and stopping the watch run together inside the async block, after the
    // log line.
    async {
      specificChargingStationObservers.remove(observerKey)
      connectorStatusComponent.stopWatching(observerKey)
    }
  }

  private fun List<EVCharger>.applyConnectorStatus(connectorStatuses: List<EVConnectorStatus>): List<EVCharger> {
    // Statuses are matched to a charger by chargerId against stationOrEvseKey() and then by
    // connectorId. If several statuses share a connectorId, the first one wins; connectors with no
    // match keep their status.
    return map { evCharger ->
      val chargerStatuses = connectorStatuses.filter { it.chargerId == evCharger.stationOrEvseKey() }

      val currentConnectors = evCharger.connectors
      val connectors = currentConnectors.map { connector ->
        var result = connector
        chargerStatuses.find { status -> status.connectorId == connector.connectorId }?.let {
          result = connector.copy(status = it.status)
        }

        result
      }
      evCharger.withConnectors(connectors)
    }
  }
}
