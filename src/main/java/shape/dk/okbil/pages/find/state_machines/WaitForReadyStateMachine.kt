/*
 * Collects independent startup events for the find map (map readiness, location permission, map
 * filter, station and parking data, a location fix, and an external ready signal) and decides when
 * to hand data to the delegates and tell them to display it. Events come in through
 * WaitForReadyStateMachineEventsInterface; each handler runs inside async, records its state and
 * re-runs evaluateState or evaluateLocationState. evaluateState delivers loaded data once
 * permission and filter are known and moves internalState to ready or done. evaluateLocationState
 * then waits for the map, the external ready signal and either a location fix or a non-granted
 * permission before readyForDisplaying. A 2-second delay forces the map ready if it never reports
 * so.
 */
package shape.dk.okbil.pages.find.state_machines

import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol

import java.util.ArrayList
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okbilistkit.entities.find.MapStationData
import app.logging2.Logger2

/**
 * Calls the lambda with the station list only when this is available; loading and unavailable do
 * nothing.
 */
fun StationAvailabilityState.withStations(runIfStationAvailable: (stations: ArrayList<StationProtocol>) -> Unit) {
    (this as? StationAvailabilityState.available)?.stations?.let(runIfStationAvailable)
}

/**
 * Same pattern for parking: the lambda runs only for ParkingAvailabilityState.available, with its
 * areas.
 */
fun ParkingAvailabilityState.withParkingAreas(runIfParkingAreasAvailable: (parkingAreas: ArrayList<ParkingAreaProtocol>) -> Unit) {
    (this as? ParkingAvailabilityState.available)?.parkingAreas?.let(runIfParkingAreasAvailable)
}

private fun guard(condition: Boolean, body: () -> Nothing) {
    if (!condition) body()
}

/**
 * mapDelegate, parkingDelegate and stationsDelegate receive the outputs; events arrive through
 * WaitForReadyStateMachineEventsInterface.
 */
class WaitForReadyStateMachine(
  private val mapDelegate: ReadyMapInterface,
  private val parkingDelegate: ReadyParkingInterface,
  private val stationsDelegate: ReadyStationsInterface,
  private val evChargingDelegate: ReadyEVChargingInterface
) : Component(), WaitForReadyStateMachineEventsInterface {
  /**
   * Moves from notReady to ready once stations arrive, parking arrives or both fail, and to done
   * only when both are available; handlers stop taking data once done.
   */
  private var internalState: InternalState? = null

  /**
   * All fields stay null until the init block's async runs; each changes only through its setter,
   * except parkingAvailabilityState, which is assigned directly.
   */
  private var mapState: MapState? = null
  private var locationPermissionAvailabilityState: LocationPermissionAvailabilityState? = null
  private var locationAvailabilityState: LocationAvailabilityState? = null
  private var gpsState: GPSStateAvailability? = null
  private var mapFilterTypeAvailabilityStateState: MapFilterTypeAvailabilityState? = null
  private var stateMachineReadyState: StateMachineReady? = null
  private var parkingAvailabilityState: ParkingAvailabilityState? = null
  private var stationAvailabilityState: StationAvailabilityState? = null

  /**
   * Sleeps 2000 ms, then, if the map still has not reported ready, forces MapState.ready and calls
   * evaluateLocationState(true) so display can start without a location fix. An interrupt just
   * ends the wait early. evaluateState may schedule this several times; after the first run forces
   * ready, later runs find MapState.ready and do nothing.
   */
  internal fun delayEvaluateState() {
    try {
      // Wait 2 seconds before forcing the map into the ready state.
      Thread.sleep(2000)
    } catch (e: InterruptedException) {
    }
    async {
      if (mapState == MapState.notReady) {
        setMapState(MapState.ready)
        evaluateLocationState(true)
      }
    }
  }

  /**
   * Final gate before readyForDisplaying: needs a recorded permission, internalState ready or
   * done, the map ready and the external stateMachineReady signal. It then displays if permission
   * is not granted, if a location fix arrived, or if forced. No flag records that display
   * happened, so each later call that passes the gates calls readyForDisplaying again.
   */
  private fun evaluateLocationState(forceReadyIfLocationNotAvailable: Boolean = false) {
    Logger2.tree.debug("[Event] evaluateLocationState")
    // Local copy lets the is-check smart-cast, so locationPermission can be read below.
    val locationPermissionAvailabilityState = locationPermissionAvailabilityState
    if (locationPermissionAvailabilityState !is LocationPermissionAvailabilityState.available) return
    if (internalState != InternalState.ready && internalState != InternalState.done) return
    if (mapState != MapState.ready) return
    if (stateMachineReadyState != StateMachineReady.ready) return
    val locationPermission = locationPermissionAvailabilityState.locationPermission

    // With any permission other than granted, display proceeds without waiting for a location fix.
    if (locationPermission != LocationPermission.granted) {
      Logger2.tree.debug("[Event] evaluateLocationState locationPermission")
      readyForDisplaying()
      return
    }
    if (locationAvailabilityState == LocationAvailabilityState.available) {
      Logger2.tree.debug("[Event] evaluateLocationState locationAvailabilityState")
      readyForDisplaying()
      return
    }
    if (forceReadyIfLocationNotAvailable) {
      Logger2.tree.debug("[Event] evaluateLocationState forceReadyIfLocationNotAvailable")
      readyForDisplaying()
      return
    }
    // Otherwise wait for one of the above conditions.
  }

  /**
   * Delivers loaded data and advances internalState, but only after both permission and filter are
   * recorded. Example: stations arrive first, giving readyStations and ready; when parking arrives
   * later, the both-available branch passes the stations again along with the areas and sets done.
   * If one side is still loading and the other has failed, no branch matches and internalState is
   * left unchanged.
   */
  private fun evaluateState() {
    if (internalState is InternalState.done) return
    if (locationPermissionAvailabilityState !is LocationPermissionAvailabilityState.available) return
    if (mapFilterTypeAvailabilityStateState !is MapFilterTypeAvailabilityState.available) return
    val stationAvailabilityState = this.stationAvailabilityState
    val stationsAvailable = stationAvailabilityState is StationAvailabilityState.available
    // Both available is the only path to done, which triggers stateMachineDone through
    // setInternalState.
    if (stationsAvailable && parkingAvailabilityState is ParkingAvailabilityState.available) {
        stationAvailabilityState?.withStations(this::readyStations)
        parkingAvailabilityState?.let { it.withParkingAreas(this::readyParkingAreas) }
        setInternalState(InternalState.done)
    } else if (stationsAvailable) {
      stationAvailabilityState?.withStations(this::readyStations)
      setInternalState(InternalState.ready)
    } else {
      val parkingAvailabilityState = parkingAvailabilityState
      if (parkingAvailabilityState is ParkingAvailabilityState.available) {
        parkingAvailabilityState.withParkingAreas(this::readyParkingAreas)
        setInternalState(InternalState.ready)
      } else if (stationAvailabilityState is StationAvailabilityState.unavailable && parkingAvailabilityState is ParkingAvailabilityState.unavailable) {
        setInternalState(InternalState.ready)
      }
    }
    // Also true when ready was set by an earlier call, so a later event re-checks the map even if
    // it changed nothing above.
    if (internalState == InternalState.done || internalState == InternalState.ready) {
      val mapState = mapState
      if (mapState is MapState.ready) {
        Logger2.tree.debug("[Event] mapReady")
        evaluateLocationState()
      } else if (mapState is MapState.notReady) {
        Logger2.tree.debug("[Event] not mapReady")
        // Hands delayEvaluateState, with its 2-second sleep, to the executor from
        // ComponentKit.createBackgroundExecutor instead of sleeping here.
        ComponentKit.createBackgroundExecutor().execute { delayEvaluateState() }
      }
    }
  }

  /**
   * Only logs, under the same tag as errorLoadingStations, and calls no delegate.
   */
  private fun stationsDataIsEmpty() {
    Logger2.tree.debug("[Action] errorLoadingStations")
  }

  /**
   * Reached from stationsNotAvailable and again from readyForDisplaying, so the delegate can get
   * this error twice.
   */
  private fun errorLoadingStations() {
    Logger2.tree.debug("[Action] errorLoadingStations")
    stationsDelegate.errorLoadingStations()
  }

  /**
   * Wraps the list in MapStationData; called through withStations, so only with available
   * stations.
   */
  private fun readyStations(stations: ArrayList<StationProtocol>) {
    stationsDelegate.readyWith(MapStationData(stations))
  }

  private fun mapLoadedAndReadyForDisplayingStations() {
    Logger2.tree.debug("[Action] mapLoadedAndReadyForDisplayingStations")
    stationsDelegate.mapLoadedAndReadyForDisplayingStations()
  }

  private fun readyParkingAreas(parkingAreas: ArrayList<ParkingAreaProtocol>) {
    parkingDelegate.readyWith(parkingAreas)
  }

  /**
   * Like errorLoadingStations, reached both from parkingAreasNotAvailable and from
   * readyForDisplaying.
   */
  private fun errorLoadingParkingAreas() {
    Logger2.tree.debug("[Action] errorLoadingParkingAreas")
    parkingDelegate.errorLoadingParkingAreas()
  }

  private fun mapLoadedAndReadyForDisplayingParkingAreas() {
    Logger2.tree.debug("[Action] mapLoadedAndReadyForDisplayingParking")
    parkingDelegate.mapLoadedAndReadyForDisplayingParkingAreas()
  }

  /**
   * Stations first, then parking: available gives the display-ready callback, unavailable gives
   * the error, and loading only logs. A later data event re-runs evaluateState and can bring
   * control here again.
   */
  private fun readyForDisplaying() {
    when (val stationAvailabilityState = stationAvailabilityState) {
      is StationAvailabilityState.loading -> {
        Logger2.tree.debug("[Event] readyForDisplaying station loading")
      }
      is StationAvailabilityState.unavailable -> {
        Logger2.tree.debug("[Event] readyForDisplaying station unavailable")
        errorLoadingStations()
      }
      is StationAvailabilityState.available -> {
        Logger2.tree.debug("[Event] readyForDisplaying station available")
        mapLoadedAndReadyForDisplayingStations()
      }
      else -> {}
    }
    when (val parkingAvailabilityState = parkingAvailabilityState) {
      is ParkingAvailabilityState.loading -> {
        Logger2.tree.debug("[Event] readyForDisplaying parking loading")
      }
      is ParkingAvailabilityState.unavailable -> {
        Logger2.tree.debug("[Event] readyForDisplaying parking unavailable")
        errorLoadingParkingAreas()
      }
      is ParkingAvailabilityState.available -> {
        Logger2.tree.debug("[Event] readyForDisplaying parking available")
        mapLoadedAndReadyForDisplayingParkingAreas()
      }
      else -> {}
    }

  }

  /**
   * Starting values are set inside async. Until this runs the fields are null, and mapReady,
   * locationAvailable, locationPermissionAvailable, mapFilterTypeAvailable and stateMachineReady
   * compare against these starting values, so they return early and the event is dropped.
   */
  init {
    async {
      setInternalState(InternalState.notReady)
      setMapState(MapState.notReady)
      setStationAvailabilityState(StationAvailabilityState.loading)
      // Assigned directly, so this change is not logged like the others.
      parkingAvailabilityState = ParkingAvailabilityState.loading
      setLocationPermissionAvailabilityState(LocationPermissionAvailabilityState.unavailable)
      setLocationAvailabilityState(LocationAvailabilityState.unavailable)
      setGpsState(GPSStateAvailability.unavailable)
      setMapFilterTypeAvailabilityStateState(MapFilterTypeAvailabilityState.unavailable)
      setStateMachineReadyState(StateMachineReady.notReady)
    }
  }

  /**
   * Reaching done also calls stateMachineDone, which forwards to mapDelegate.
   */
  private fun setInternalState(state: InternalState) {
    Logger2.tree.debug("[ReadyStateMachine] [InternalState] $internalState -> $state")
    internalState = state
    if (state is InternalState.done) {
      stateMachineDone()
    }
  }

  private fun setMapState(state: MapState) {
    Logger2.tree.debug("[ReadyStateMachine] [MapState] $mapState -> $state")
    mapState = state
  }

  private fun setLocationPermissionAvailabilityState(state: LocationPermissionAvailabilityState) {
    Logger2.tree.debug("[ReadyStateMachine] [LocationPermissionAvailabilityState] $locationPermissionAvailabilityState -> $state")
    locationPermissionAvailabilityState = state
  }

  private fun setLocationAvailabilityState(state: LocationAvailabilityState) {
    Logger2.tree.debug("[ReadyStateMachine] [LocationAvailabilityState] $locationAvailabilityState -> $state")
    locationAvailabilityState = state
  }

  private fun setGpsState(state: GPSStateAvailability) {
    Logger2.tree.debug("[ReadyStateMachine] [gpsState] $gpsState -> $state")
    gpsState = state
  }

  private fun setMapFilterTypeAvailabilityStateState(state: MapFilterTypeAvailabilityState) {
    Logger2.tree.debug("[ReadyStateMachine] [MapFilterTypeAvailabilityState] $mapFilterTypeAvailabilityStateState -> $state")
    mapFilterTypeAvailabilityStateState = state
  }

  private fun setStateMachineReadyState(state: StateMachineReady) {
    Logger2.tree.debug("[ReadyStateMachine] [stateMachineReadyState] $stateMachineReadyState -> $state")
    stateMachineReadyState = state
  }

  /**
   * Logs class names rather than values, so the station list is not printed.
   */
  private fun setStationAvailabilityState(state: StationAvailabilityState) {
    Logger2.tree.debug("[ReadyStateMachine] [StationAvailabilityState] ${stationAvailabilityState?.javaClass?.name} -> ${state.javaClass.name}")
    stationAvailabilityState = state
  }

  /**
   * Reached both as an interface event and from setInternalState(done); either way mapDelegate is
   * told inside async.
   */
  override fun stateMachineDone() {
    async {
      mapDelegate.stateMachineDone()
    }
  }

  /**
   * No duplicate or done guard: every call records the value and re-runs the location gate.
   */
  override fun gpsStateAvailable(gpsState: Boolean) {
    async {
      Logger2.tree.debug("[Event] gpsStateAvailable")
      setGpsState(GPSStateAvailability.available(gpsState))
      evaluateLocationState()
    }
  }

  /**
   * Acts only while the state is still unavailable, so only the first call counts.
   */
  override fun locationAvailable() {
    async {
      Logger2.tree.verbose("[Event] locationAvailable")

      if (locationAvailabilityState != LocationAvailabilityState.unavailable) return@async

      setLocationAvailabilityState(LocationAvailabilityState.available)
      evaluateLocationState()
    }
  }

  /**
   * The first permission wins: ignored once done or once any permission is recorded. mapDelegate
   * hears of it before evaluateState runs.
   */
  override fun locationPermissionAvailable(locationPermission: LocationPermission) {
    async {
      Logger2.tree.debug("[Event] locationPermissionAvailable")

      if (internalState == InternalState.done) return@async
      if (locationPermissionAvailabilityState != LocationPermissionAvailabilityState.unavailable) return@async

      setLocationPermissionAvailabilityState(LocationPermissionAvailabilityState.available(locationPermission))
      mapDelegate.readyWith(locationPermission)
      evaluateState()
    }
  }

  /**
   * Same first-only rule as the permission event; the filter reaches mapDelegate before
   * evaluateState.
   */
  override fun mapFilterTypeAvailable(filter: MapFilter) {
    async {
      if (internalState == InternalState.done) return@async
      if (mapFilterTypeAvailabilityStateState != MapFilterTypeAvailabilityState.unavailable) return@async

      setMapFilterTypeAvailabilityStateState(MapFilterTypeAvailabilityState.available(filter))
      Logger2.tree.verbose("[Filters] mapFilterTypeAvailable filter = $filter")
      mapDelegate.readyWith(filter)
      evaluateState()
    }
  }

  /**
   * Ignored unless the map is still notReady, so it does nothing once delayEvaluateState has
   * forced ready.
   */
  override fun mapReady() {
    async {
      Logger2.tree.verbose("[Event] mapReady")

      if (mapState != MapState.notReady) return@async

      setMapState(MapState.ready)
      evaluateLocationState()
    }
  }

  /**
   * No first-only guard: until done, a later call replaces the stored areas, and evaluateState may
   * deliver them again.
   */
  override fun parkingAreasAvailable(parkingAreas: ArrayList<ParkingAreaProtocol>) {
    async {
      Logger2.tree.debug("[Event] parkingAreasAvailable")
      if (internalState == InternalState.done) return@async
      parkingAvailabilityState = ParkingAvailabilityState.available(parkingAreas)
      evaluateState()
    }
  }

  override fun parkingAreasNotAvailable() {
    async {
      Logger2.tree.debug("[Event] parkingAreasNotAvailable")
      if (internalState == InternalState.done) return@async
      parkingAvailabilityState = ParkingAvailabilityState.unavailable
      // Reports the error right away, then re-runs evaluateState.
      errorLoadingParkingAreas()
      evaluateState()
    }
  }

  /**
   * External go-ahead needed by evaluateLocationState; only the first call counts.
   */
  override fun stateMachineReady() {
    async {
      Logger2.tree.debug("[Event] stateMachineReady")
      if (stateMachineReadyState != StateMachineReady.notReady) return@async

      setStateMachineReadyState(StateMachineReady.ready)
      evaluateLocationState()
    }
  }

  /**
   * As with parking, a later call before done replaces the stored stations.
   */
  override fun stationsAvailable(stations: ArrayList<StationProtocol>) {
    async {
      Logger2.tree.debug("[Event] stationsAvailable")
      if (internalState == InternalState.done) return@async
      setStationAvailabilityState(StationAvailabilityState.available(stations))
      evaluateState()
    }
  }

  override fun stationsNotAvailable() {
    async {
      Logger2.tree.debug("[Event] stationsNotAvailable")
      if (internalState == InternalState.done) return@async
      setStationAvailabilityState(StationAvailabilityState.unavailable)
      // Reports the error right away, then re-runs evaluateState.
      errorLoadingStations()
      evaluateState()
    }
  }

  /**
   * JvmStatic wrappers give callers outside the class access to the private delivery methods. The
   * Loaded variants call the same methods as readyStations and readyParkingAreas, so each pair
   * behaves identically.
   */
  companion object {
    /**
     * WaitForReadyStateMachineCallback 0 and 1: the data handed to the delegates once both
     * stations and parking areas are available.
     */
    @JvmStatic
    fun readyStations(machine: WaitForReadyStateMachine, stations: ArrayList<StationProtocol>) {
      machine.readyStations(stations)
    }

    @JvmStatic
    fun readyParkingAreas(machine: WaitForReadyStateMachine, parkingAreas: ArrayList<ParkingAreaProtocol>) {
      machine.readyParkingAreas(parkingAreas)
    }

    /**
     * WaitForReadyStateMachineCallback 2 and the other kinds: the data handed to the delegates
     * when only stations or only parking areas are available.
     */
    @JvmStatic
    fun readyStationsLoaded(machine: WaitForReadyStateMachine, stations: ArrayList<StationProtocol>) {
      machine.readyStations(stations)
    }

    @JvmStatic
    fun readyParkingAreasLoaded(machine: WaitForReadyStateMachine, parkingAreas: ArrayList<ParkingAreaProtocol>) {
      machine.readyParkingAreas(parkingAreas)
    }
  }
}
