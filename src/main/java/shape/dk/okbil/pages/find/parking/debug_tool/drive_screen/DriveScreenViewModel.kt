/*
 * Backs a debug screen where the user picks a vehicle and sends drive-in or drive-out requests,
 * logging each outcome. UI callbacks set the selected vehicle and a taken-over flag in state
 * flows, and each drive click reads them before calling the drive component in a coroutine. The
 * result goes into the event log repository, whose flow the screen shows in reverse order. A drive
 * click with no selection instead raises a one-second blink flag.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.drive_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dk.brarono.componentkit3.Result
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.Date

/**
 * The primary constructor takes a ready vehicle flow, which lets forPreview supply a fixed list
 * without a vehicle component.
 */
class DriveScreenViewModel(
    vehicleFlow: Flow<List<Vehicle>>,
    private val driveInOutComp: DriveInOutComponent,
    private val eventLogRepo: ParkingDebugEventLogRepo
) : ViewModel() {

    /**
     * Adapts a vehicle component's result flow to the plain list the primary constructor expects.
     */
    constructor(
        vehicleComp: VehiclesComponentInterface,
        driveInOut: DriveInOutComponent,
        eventLogRepo: ParkingDebugEventLogRepo
    ) : this(
        // A failed vehicle lookup lists no vehicles.
        vehicleComp.vehiclesFlow.map { it.valueOrNull.orEmpty() },
        driveInOut,
        eventLogRepo
    )

    var titleFlow: MutableStateFlow<String>? = null
    private val blinkMsFlow = MutableStateFlow(false)
    val blinkOnceFlow = blinkMsFlow.asStateFlow()

    /**
     * Starts as an empty list until the upstream emits, and stops collecting 2 ms after the last
     * subscriber leaves.
     */
    val vehicleFlow = vehicleFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2), listOf())
    val eventsLogFlow = eventLogRepo.eventLogsFlow.map { it.reversed() }

    private val selectedVehicleMsFlow = MutableStateFlow<Vehicle?>(null)
    /**
     * Exposes the mutable flow only as a read-only StateFlow. It stays null until onClickVehicle
     * runs.
     */
    val selectedVehicleFlow: StateFlow<Vehicle?> = selectedVehicleMsFlow
    private val isTakenOverByOtherProviderMsFlow = MutableStateFlow(false)
    val isTakenOverByOtherProviderFlow = isTakenOverByOtherProviderMsFlow.asStateFlow()

    fun onDriveInClick() {
        // The selection is captured once per click, so picking another vehicle later does not
        // change a request already launched.
        val selectedVehicle = selectedVehicleMsFlow.value
        if (selectedVehicle == null) {
            blink()
        } else {
            viewModelScope.launch {
                val resultOrErr = driveInOutComp.driveIn(
                    selectedVehicle,
                    121,
                    isTakenOverByOtherProviderFlow.value
            )
                // On success the returned value becomes the log message; on error the error's
                // message is used, or "ERROR" when it is null. Each entry gets the registration
                // number and the current time.
                when (resultOrErr) {
                    is Result.Success -> eventLogRepo.addToEventLog(
                        ParkingDebugEventLog(
                            resultOrErr.value,
                            selectedVehicle.registrationNumber,
                            Date()
                        )
                    )
                    is Result.Error -> eventLogRepo.addToEventLog(
                        ParkingDebugEventLog(
                            (resultOrErr.error as Exception).message ?: "ERROR" ,
                            selectedVehicle.registrationNumber,
                            Date()
                        )
                    )
                }
            }
        }
    }

    /**
     * Mirrors onDriveInClick, but calls driveOut.
     */
    fun onDriveOutClick() {
        val selectedVehicle = selectedVehicleMsFlow.value
        if (selectedVehicle == null) {
            blink()
        } else {
            viewModelScope.launch {
                val resultOrErr = driveInOutComp.driveOut(
                    selectedVehicle,
                    121,
                    isTakenOverByOtherProviderFlow.value
                )
                when (resultOrErr) {
                    is Result.Success -> eventLogRepo.addToEventLog(
                        ParkingDebugEventLog(
                            resultOrErr.value,
                            selectedVehicle.registrationNumber,
                            Date()
                        )
                    )
                    is Result.Error -> eventLogRepo.addToEventLog(
                        ParkingDebugEventLog(
                            (resultOrErr.error as Exception).message ?: "ERROR" ,
                            selectedVehicle.registrationNumber,
                            Date()
                        )
                    )
                }
            }
        }
    }

    fun onClickVehicle(vehicle: Vehicle) {
        selectedVehicleMsFlow.value = vehicle
    }

    fun onIsTakenChanged(isTaken: Boolean) {
        isTakenOverByOtherProviderMsFlow.value = isTaken
    }

    fun onClearLogClick() {
        eventLogRepo.clearEventLog()
    }

    private fun blink() {
        // Calls are not merged: each one launches its own reset, so after rapid clicks the flag
        // turns false one second after the first click.
        viewModelScope.launch {
            blinkMsFlow.value = true
            delay(1000)
            blinkMsFlow.value = false
        }
    }

    companion object {

        fun forPreview(): DriveScreenViewModel = DriveScreenViewModel(
            vehicleFlow = MutableStateFlow(mutableListOf<Vehicle>().apply {
                // The range 0..4 is inclusive, so the preview lists five random vehicles.
                for (i in 0..4) {
                    add(Vehicle.random())
                }
            }),
            driveInOutComp = DriveInOutComponent.makeFakeDriveInDriveOut(),
            eventLogRepo = ParkingDebugEventLogRepo()
        )
    }

}
