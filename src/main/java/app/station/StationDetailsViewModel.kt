package app.station

import analytics2.DelegatingHomeChargingTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.charging2.RennoFenFlowFactory
import app.di2.ComponentHolderV2
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.launch

/**
 * Builds the charger's RestartPresenter from the dialog's arguments (stationId, chargerId) and the
 * app component, and mirrors its restart page into Compose state for the dialog.
 */
class StationDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    pageComponentFactory: ComponentHolderV2,
    val repository: DelegatingHomeChargingTracker,
) : ViewModel() {
    val presenter: RestartPresenter

    init {
        // A missing "stationId" or "chargerId" key becomes an empty string, so the controller is
        // always constructed.
        val stationId: String = savedStateHandle["stationId"] ?: ""
        val chargerId: String = savedStateHandle["chargerId"] ?: ""

        val appComponent = pageComponentFactory.component.componentImpl

        presenter = RestartPresenter(
            rennoFenFlowFactory = appComponent.rennoFenFlowFactoryProvider.get() as RennoFenFlowFactory,
            stationId = EVIdentifier(stationId),
            chargerId = EVIdentifier(chargerId),
        )
    }

    /**
     * Must stay below the first init block: initializers run in order, and presenter has to be
     * assigned before its current value is read here.
     */
    val stationState = mutableStateOf(presenter.accessFlow.value)

    init {
        viewModelScope.launch {
            presenter.accessFlow.collect { station ->
                stationState.value = station
            }
        }
        // Launched separately so start is not queued behind the collector, which keeps suspending
        // while the flow stays active.
        viewModelScope.launch {
            presenter.observeStatus()
        }
    }

    /**
     * The restart dialog's confirm (SwitchAction case 10, in viewModelScope): restarts the charger
     * through [presenter]; [action], the dialog's dismiss, runs once the server took the restart.
     */
    suspend fun setOnMapClicked(action: () -> Unit) {
        presenter.restart(action)
    }

    /**
     * Opens the chat with customer service: the messaging app, addressed to the customer service
     * number ("write or call us"), from [context].
     */
    fun gotoChatScreen(context: Context) {
        val number = context.getString(dk.ok.android.obrono.R.string.ok_consumer_phone_number)
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$number")))
    }
}
