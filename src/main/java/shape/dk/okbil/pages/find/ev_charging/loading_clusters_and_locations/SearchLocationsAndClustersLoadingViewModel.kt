/*
 * Turns the request events from the watcher into a LoadingState that the UI reads from
 * loadingState. Collection starts in init and runs in viewModelScope, so it and every timer job
 * end when the ViewModel is cleared. Two jobs act as timers: loadingJob holds back Loading for a
 * second, and extendedLoadingJob moves Loading to ExtendedLoading five seconds later. Each event
 * handler cancels the timers it replaces before it changes state.
 */
package shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestEvent
import dk.brarono.evcharging.remote.model.locations.location_request_watcher.EVChargingLocationRequestWatcher

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SearchLocationsAndClustersLoadingViewModel(
    private val watcher: EVChargingLocationRequestWatcher,
): ViewModel() {

    private val _loadingState = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val loadingState: StateFlow<LoadingState> = _loadingState

    /**
     * Delay job from the latest LOADING event; cancelled by IDLE, SUCCESS, ERROR and any newer
     * LOADING.
     */
    private var loadingJob: Job? = null
    /**
     * Five-second timer that LOADING, RETRY and CANCEL replace and that SUCCESS and ERROR cancel.
     */
    private var extendedLoadingJob: Job? = null

    init {
        observeLoadingEvents()
    }

    // Switches to the extended loading state if loading is still going on after 5 seconds
    private fun launchExtendedLoadingJob(): Job =
        viewModelScope.launch {
            delay(5000)
            // The check keeps the timer from overwriting Idle, Success or Error set while it
            // waited; after a LOADING event at 0 ms, ExtendedLoading shows at 6000 ms.
            if (_loadingState.value is LoadingState.Loading) {
                _loadingState.value = LoadingState.ExtendedLoading
            }
        }

    private fun observeLoadingEvents() {
        viewModelScope.launch {
            watcher.evChargingLocationsRequestWatcherFlow.collect { event ->
                when (event) {
                    EVChargingLocationRequestEvent.IDLE -> {
                        loadingJob?.cancel()
                        loadingJob = null
                        _loadingState.value = LoadingState.Idle
                    }
                    EVChargingLocationRequestEvent.LOADING -> {
                        // Each LOADING restarts the one-second wait, so events less than a second
                        // apart show Loading only a full second after the last one.
                        loadingJob?.cancel()
                        loadingJob = null
                        // Only show the loading state if the request takes longer than a second
                        loadingJob = viewModelScope.launch {
                            delay(1000)
                            _loadingState.value = LoadingState.Loading
                            extendedLoadingJob?.cancel()
                            extendedLoadingJob = launchExtendedLoadingJob()
                        }
                    }
                    EVChargingLocationRequestEvent.RETRY -> {
                        // RETRY shows Loading at once, without the one-second wait, and restarts
                        // the five-second timer.
                        _loadingState.value = LoadingState.Loading
                        extendedLoadingJob?.cancel()
                        extendedLoadingJob = launchExtendedLoadingJob()
                    }
                    EVChargingLocationRequestEvent.SUCCESS -> {
                        loadingJob?.cancel()
                        loadingJob = null
                        extendedLoadingJob?.cancel()
                        _loadingState.value = LoadingState.Success
                    }
                    EVChargingLocationRequestEvent.CANCEL -> {
                        // CANCEL leaves the state as it is and only restarts the five-second
                        // timer.
                        extendedLoadingJob?.cancel()
                        extendedLoadingJob = launchExtendedLoadingJob()
                    }
                    is EVChargingLocationRequestEvent.ERROR -> {
                        // Cancelling both timers stops a pending delay from replacing the error
                        // with Loading.
                        loadingJob?.cancel()
                        loadingJob = null
                        extendedLoadingJob?.cancel()
                        _loadingState.value = LoadingState.Error(event.errorCode)
                    }
                }
            }
        }
    }

}
