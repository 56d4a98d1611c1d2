/*
 * Drives the front-page parking indicator from parking status updates. The public entry point,
 * updateParkingFrontPageProcessIndicators, sends active sessions to a title setup and a refresh
 * loop that runs about once per second. It sends expired sessions to a completed state. All
 * display state sits in one MutableStateFlow, exposed read-only as uiState, and its
 * isActiveTransaction flag keeps the loop running. Manual sessions show the remaining time and a
 * shrinking progress fraction, while automatic sessions show the elapsed time with full progress.
 * Time comes from the parking server time component and falls back to device time when no value is
 * returned.
 */
package shape.dk.okbil.pages.find.parking.popover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import dk.brarono.parkingkit.entities.ParkingSessionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import resources.ResourceProvider
import shape.dk.okbil.CustomApplication
import torsaria.flowcomponents.ParkingProgressStatusUpdate
import java.time.Duration
import java.util.Date
import java.util.concurrent.Executor

class FrontPageParkingViewModel(
    private val parkingServerTimeComponent: OKServiceTimeComponentProtocol,
    private val vehiclesComponent: VehiclesComponentInterface,
    private val resourceProvider: ResourceProvider
) : ViewModel() {
    companion object {
        /**
         * Seconds remaining at or below which a manual session is flagged isAboutToExpire; 900 s
         * is 15 minutes.
         */
        private const val EXPIRE_THRESHOLD_SECONDS = 900
    }

    /**
     * The update the refresh loop was last started for, compared with == to avoid restarting the
     * loop for the same update.
     */
    private var currentParkingProgressStatusUpdate: ParkingProgressStatusUpdate? = null
    /**
     * The running refresh loop, cancelled when a different update arrives or the session expires.
     */
    private var job: Job? = null

    private val _uiState = MutableStateFlow(FrontPageParkingUIState())
    val uiState: StateFlow<FrontPageParkingUIState> = _uiState.asStateFlow()

    private val parkingServiceTimeExecutor: Executor = ComponentKit.createBackgroundExecutor()

    // Fraction of the total duration that is still remaining, clamped to 0..1.
    private fun calculateProgress(elapsedSeconds: Long, totalSeconds: Long): Float {
        // Guards against division by zero. For example, 300 s elapsed of 1200 s gives 900/1200 =
        // 0.75, and a negative elapsed value clamps to 0, giving 1.
        if (totalSeconds == 0L) return 0f
        val elapsedProgress = elapsedSeconds.coerceIn(0, totalSeconds)
        val remainingProgress = totalSeconds - elapsedProgress
        return (remainingProgress.toFloat() / totalSeconds.toFloat()).coerceIn(0f, 1f)
    }

    private suspend fun findVehicleName(vehicleRegistration: String): String {
        // A failed or empty lookup yields null, so the name falls back from brand to model to the
        // raw registration number.
        val vehicle = vehiclesComponent.vehicleWith(vehicleRegistration).waitForResult().valueOrNull as Vehicle?
        return vehicle?.brand ?: vehicle?.model ?: vehicleRegistration
    }

    private fun formatDuration(durationInSeconds: Long): String {
        val hours = durationInSeconds / 3600
        val minutes = (durationInSeconds % 3600) / 60
        val seconds = durationInSeconds % 60
        // For example, 3725 s becomes 01:02:05; hours are not wrapped, so 90000 s becomes
        // 25:00:00.
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    private suspend fun getExpirationText(parkingProgressStatusUpdate: ParkingProgressStatusUpdate): String {
        val parkingSessionEndTime = parkingProgressStatusUpdate.session.parkingSession.endTime()
        val serverTime = parkingServerTimeComponent.currentTime().waitForResult().valueOrNull as Date? ?: Date()
        // toMinutes truncates toward zero, so 14 min 59 s counts as 14, and an end time already
        // passed gives a negative value; both take the soon branch.
        val differenceMinutes = Duration.between(nd_2.C(serverTime), nd_2.C(parkingSessionEndTime)).toMinutes()
        // Branches are tried in order and the first that holds wins, so the under-15-minute case
        // outranks the others. The nd_2.j check is made against device time, not serverTime.
        return when {
            differenceMinutes < 15 -> resourceProvider.getFormattedString(
                dk.brarono.cachekit.R.string.expires_relative_format,
                resourceProvider.getString(dk.brarono.cachekit.R.string.soon),
                nd_2.t(parkingSessionEndTime)
            )
            nd_2.j(parkingSessionEndTime, Date()) -> resourceProvider.getFormattedString(
                dk.brarono.cachekit.R.string.expires_relative_format,
                resourceProvider.getString(dk.brarono.cachekit.R.string.today),
                nd_2.t(parkingSessionEndTime)
            )
            nd_2.l(parkingSessionEndTime) -> resourceProvider.getFormattedString(
                dk.brarono.cachekit.R.string.expires_relative_format,
                resourceProvider.getString(dk.brarono.cachekit.R.string.tomorrow),
                nd_2.t(parkingSessionEndTime)
            )
            else -> {
                val month = nd_2.s(parkingSessionEndTime, "d. MMM")
                resourceProvider.getFormattedString(
                    dk.brarono.cachekit.R.string.expires_on_format,
                    month,
                    nd_2.t(parkingSessionEndTime)
                )
            }
        }
    }

    private fun initializeFrontPageIndicators(parkingProgressStatusUpdate: ParkingProgressStatusUpdate) {
        // Setting the flag synchronously before launching ensures the refresh loop started right
        // after this call sees an active transaction and runs.
        _uiState.update { it.copy(isActiveTransaction = true) }
        viewModelScope.launch {
            _uiState.update {
                val titleText = when (parkingProgressStatusUpdate) {
                    is ParkingProgressStatusUpdate.Manual -> getExpirationText(parkingProgressStatusUpdate)
                    is ParkingProgressStatusUpdate.Automatic -> CustomApplication.appContext.getString(dk.ok.android.obrono.R.string.ends_at_exit)
                }
                // If updateForExpiredSession cleared the flag while the title was being computed,
                // the state is left alone so the completed title is not overwritten. Because
                // update retries on concurrent changes, the title lookup can run more than once.
                if (!it.isActiveTransaction) it else it.copy(
                    title = titleText,
                    isActiveTransaction = true
                )
            }
        }
    }

    private fun startFrontPageUpdateJob(parkingProgressStatusUpdate: ParkingProgressStatusUpdate) {
        // Skips when the same update already has a live loop; otherwise the old loop is cancelled
        // before the new one starts.
        if (parkingProgressStatusUpdate == currentParkingProgressStatusUpdate && job?.isActive == true) return
        currentParkingProgressStatusUpdate = parkingProgressStatusUpdate
        job?.cancel()

        // Refreshes the indicators about once per second while the transaction is active.
        job = viewModelScope.launch(Dispatchers.Default) {
            // The loop ends once the flag turns false, in addition to ending through cancellation
            // of the job.
            while (uiState.value.isActiveTransaction) {
                val startTime = System.currentTimeMillis()
                updateProgressIndicators(parkingProgressStatusUpdate)
                val elapsedTime = System.currentTimeMillis() - startTime
                // The work time is subtracted so passes start roughly 1000 ms apart; a pass that
                // takes longer than 1 s is followed by no delay.
                delay(maxOf(1000 - elapsedTime, 0))
            }
        }
    }

    private fun updateForExpiredSession() {
        _uiState.update {
            it.copy(
                subTitle = this.formatDuration(0),
                title = CustomApplication.appContext.getString(dk.brarono.okbilistkit.R.string.PROCESS_INDICATOR_PARKING_COMPLETED),
                progress = 0f,
                isActiveTransaction = false
            )
        }
        // The flag is cleared first, so even an uncancelled loop would exit on its next check.
        job?.cancel()
    }

    private suspend fun updateProgressIndicators(parkingProgressStatusUpdate: ParkingProgressStatusUpdate) {
        val serverTime = parkingServerTimeComponent.currentTime().waitForResult().valueOrNull as Date? ?: Date()
        // Time since session start, measured against server time.
        val activatedDuration = Duration.between(nd_2.C(parkingProgressStatusUpdate.session.parkingSession.startTime()), nd_2.C(serverTime))

        // The vehicle is looked up again on every pass.
        val vehicleName = findVehicleName(parkingProgressStatusUpdate.session.parkingSession.vehicleRegistrationNumber)

        when (parkingProgressStatusUpdate) {
            is ParkingProgressStatusUpdate.Manual -> {
                val totalDuration = Duration.between(nd_2.C(parkingProgressStatusUpdate.session.parkingSession.startTime()), nd_2.C(parkingProgressStatusUpdate.session.parkingSession.endTime()))
                val progress = calculateProgress(activatedDuration.seconds, totalDuration.seconds)
                // For example, a total of 3600 s with 3000 s activated leaves 600 s, shown as
                // 00:10:00 with progress of about 0.167 and isAboutToExpire true. Once the end
                // time passes, the value goes negative; the subtitle clamps to 0 and the flag
                // stays true.
                val remainingDuration = totalDuration.minus(activatedDuration)
                _uiState.update {
                    it.copy(
                        subTitle = formatDuration(remainingDuration.seconds.coerceAtLeast(0)),
                        progress = progress,
                        isAboutToExpire = remainingDuration.seconds <= EXPIRE_THRESHOLD_SECONDS,
                        vehicleIdentifier = vehicleName
                    )
                }
            }
            is ParkingProgressStatusUpdate.Automatic -> {
                _uiState.update {
                    it.copy(
                        subTitle = formatDuration(activatedDuration.seconds),
                        progress = 1f,
                        isAboutToExpire = false,
                        vehicleIdentifier = vehicleName
                    )
                }
            }
        }
    }

    fun updateParkingFrontPageProcessIndicators(update: ParkingProgressStatusUpdate) {
        // Status is matched against raw values; any other status returns without changing the
        // state.
        when (update.session.status) {
            ParkingSessionStatus.active.rawValue -> {
                // The title setup runs first so the active flag is set before the loop begins
                // checking it.
                initializeFrontPageIndicators(update)
                startFrontPageUpdateJob(update)
            }
            ParkingSessionStatus.expired.rawValue -> {
                updateForExpiredSession()
            }
            else -> return
        }
    }
}
