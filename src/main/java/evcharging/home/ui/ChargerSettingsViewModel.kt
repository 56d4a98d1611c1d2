package evcharging.home.ui

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.charger.edit.EditChargerDialogLauncher
import app.charging2.RennoFenFlowFactory
import common.Initial
import app.common.ChargerLoaded
import app.common.ChargerPageState
import app.common.ErrorState
import app.common.LoadingState2
import app.common.ValueProvider
import app.di2.ProfileProvider
import app.evcharging.model.EVIdentifier
import app.events.ListenerDispatcher
import app.rennofen.help.RennoFenHelpDialog
import app.station.RestartDialog
import analytics2.DelegatingHomeChargingTracker
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import dk.brarono.evcharging.home.feature.settings.RennoFenSettingsDestination
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.okbilistkit.components.models.app_switch.HomeAppSwitchInterface
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shape.dk.okbil.pages.messages.MessageDisplayComponent

class ChargerSettingsViewModel(pageComponentFactory: ProfileProvider, tracker: DelegatingHomeChargingTracker,
                               messageDisplay: MessageDisplayComponent,
                               rennoFenChargingComponent: RennoFenFlowFactory,
                               homeAppSwitch: HomeAppSwitchInterface,
                               stationId: EVIdentifier?, chargerId: EVIdentifier?) : ViewModel() {
    val stationId = stationId
    val chargerId = chargerId
    val chargingComponent = rennoFenChargingComponent
    val messageDisplay = messageDisplay
    val tracker = tracker
    val appSwitch = homeAppSwitch

    val titleState = mutableStateOf("")
    val pageState = mutableStateOf<ValueProvider<*>>(LoadingState2(Initial))
    val transactionState = mutableStateOf<RennoFenTransaction?>(null)
    val messageState = mutableStateOf("")

    internal val pageComponent: ListenerDispatcher = pageComponentFactory.create(stationId, chargerId)

    /** The running page load; getChargingTransactions replaces it with a fresh one. */
    private var loadJob: Job? = null

    /** The screen's view of pageState: loading, the loaded charger page, or the load's error. */
    val uiState: State<ChargerPageState> = derivedStateOf {
        when (val state = pageState.value) {
            is ChargerLoaded<*> -> ChargerPageState.Loaded(state.value as RennoFenChargerPage)
            is ErrorState -> ChargerPageState.Failed(state.error)
            else -> ChargerPageState.Loading
        }
    }

    init {
        // The load runs on the page component's own dispatcher. Both coroutines are cancelled when
        // the ViewModel is cleared.
        loadJob = viewModelScope.launch {
            withContext(pageComponent.dispatcher) {
                pageComponent.load()
            }
        }
        // Mirrors the page component's state into the screen state.
        viewModelScope.launch {
            (pageComponent.state as StateFlow<ValueProvider<*>>).collect {
                pageState.value = it
                transactionState.value = ((it as? ChargerLoaded<*>)?.value as? RennoFenChargerPage)?.transaction
            }
        }
        // The settings screen is tracked once per ViewModel, at construction, not each time it is
        // shown.
        tracker.trackScreen(RennoFenAnalyticsTracker.Screen.chargerSettings)
    }

    fun showDialog(context: Context) {
        val dialog = EditChargerDialogLauncher.show(context, stationId!!, chargerId!!, tracker)
        if (dialog != null) {
            // Close and Done both just dismiss the dialog. A null result leaves nothing to wire.
            dialog.onCancel = dialog::dismiss
            dialog.onConfirm = dialog::dismiss
        }
    }

    fun showHelpDialog(context: Context) {
        // If r1_2.a yields null, no dialog is shown and no screen is tracked.
        val activity = r1_2.a(context) ?: return
        val dialog = RennoFenHelpDialog()
        // Null ids are passed through as null bundle entries rather than being rejected.
        dialog.arguments = bundleOf(
            "chargerId" to chargerId?.value,
            "stationId" to stationId?.value
        )
        dialog.show(activity.supportFragmentManager, "RennoFenHelpDialog")
        tracker.trackScreen(RennoFenAnalyticsTracker.Screen.chargerSupport)
    }

    fun showRestartDialog(context: Context) {
        // Both ids must be non-null. A null id throws here, before the activity is looked up, so
        // nothing is shown or tracked.
        val station = this.stationId!!
        val charger = this.chargerId!!
        val activity = r1_2.a(context) ?: return
        val dialog = RestartDialog()
        dialog.arguments = bundleOf(
            "stationId" to station.value,
            "chargerId" to charger.value
        )
        // The screen is tracked only after the dialog has been shown.
        dialog.show(activity.supportFragmentManager, "RennoFenRestartDialog")
        tracker.trackScreen(RennoFenAnalyticsTracker.Screen.chargerRestart)
    }

    /**
     * Reloads the charger page, and with it the charger's current transaction: the running load
     * is cancelled and a new one started on the page component's dispatcher.
     */
    fun getChargingTransactions() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            withContext(pageComponent.dispatcher) {
                pageComponent.load()
            }
        }
    }

    /** The close button leaves the settings screen the way the back button does. */
    fun onSettingsBackClicked(context: Context) {
        r1_2.a(context)?.onBackPressedDispatcher?.onBackPressed()
    }

    /**
     * Start and stop both go through the start-or-progress action (a running transaction opens
     * its progress dialog, where it is stopped); scheduling opens the schedule dialog.
     */
    fun onActionClicked(action: ChargerAction, context: Context) {
        when (action) {
            ChargerAction.START_CHARGING, ChargerAction.STOP_CHARGING -> SettingsActionHandler(this, context, 1).invoke()
            ChargerAction.START_SCHEDULING -> SettingsActionHandler(this, context, 2).invoke()
        }
    }

    /** The charger card of the settings carousel opens the charger's lock settings. */
    fun onChargerCardTapped(context: Context) {
        SettingsActionHandler(this, context, 3).invoke()
    }

    /** The information card of the settings carousel offers the charger's restart. */
    fun onInformationCardTapped(context: Context) {
        showRestartDialog(context)
    }

    /** The guides card opens the charger's help and support dialog. */
    fun onMoreHelpGuidesCardClicked(context: Context) {
        showHelpDialog(context)
    }

    /** The need-help card opens the charger's help and support dialog too. */
    fun onNeedHelpChargingCardClicked(context: Context) {
        showHelpDialog(context)
    }

    /** A deeplink into the settings screen opens the destination it names. */
    fun onDeeplinkReceived(destination: RennoFenSettingsDestination, context: Context) {
        when (destination) {
            RennoFenSettingsDestination.LockSettings -> SettingsActionHandler(this, context, 3).invoke()
            RennoFenSettingsDestination.Support -> showHelpDialog(context)
            RennoFenSettingsDestination.Restart -> showRestartDialog(context)
            RennoFenSettingsDestination.GetStarted -> onMoreHelpGuidesCardClicked(context)
            RennoFenSettingsDestination.Edit -> showDialog(context)
        }
    }

    /** Builds the view model for one station and charger (hiltViewModel's creation callback). */
    interface Factory {
        fun create(stationId: EVIdentifier?, chargerId: EVIdentifier?): ChargerSettingsViewModel
    }
}
