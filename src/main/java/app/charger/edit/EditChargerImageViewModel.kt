/*
 * Builds a ChargerImageState from the navigation arguments and injected components, then turns
 * each UI action into a ChargerImageIntent launched on viewModelScope. The current state is
 * mirrored into a Compose uiState, and one-shot void effects are routed to callbacks the screen
 * assigns. Initialization order matters: editState is set in the first init, uiState reads it, and
 * the second init starts the collectors.
 */
package app.charger.edit

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.DelegatingHomeChargingTracker
import app.di2.EditChargerImageFactory
import app.evcharging.model.EVIdentifier
import chargerstate.ChargerImageState
import kotlinx.coroutines.launch

class EditChargerImageViewModel(
    savedStateHandle: SavedStateHandle,
    pageComponentFactory: EditChargerImageFactory,
    val imageComponent: DelegatingHomeChargingTracker,
) : ViewModel() {

    val chargerIdHolder: EVIdentifier
    val editState: ChargerImageState

    init {
        // A missing "stationId" argument becomes an empty string instead of failing, so an
        // EVIdentifier is built either way; "chargerId" is handled the same way below.
        val stationId: String = savedStateHandle["stationId"] ?: ""
        val stationIdentifier = EVIdentifier(stationId)
        val chargerId: String = savedStateHandle["chargerId"] ?: ""
        chargerIdHolder = EVIdentifier(chargerId)

        // All collaborators come from one component reached through the factory, and each
        // provider's get() is called once, here.
        val pageComponent = pageComponentFactory.parentComponent.componentImpl
        val logic = pageComponent.rennoFenFlowFactoryProvider.get()
        val fileDirectory = pageComponent.rennoFenChargerImageStoreProvider.get()
        val channelFlow = pageComponent.appActiveStateChannel()


        // editState has to be assigned in this first init block, because the uiState initializer
        // further down reads editState.stateFlow.value during construction.
        editState = ChargerImageState(
            rennoFenChargingComponent = logic,
            rennoFenChargerImageStore = fileDirectory,
            stationId = stationIdentifier,
            chargerId = chargerIdHolder,
            appIsActiveFlow = channelFlow,
        )
    }


    fun setBusy(busy: Boolean) {

        // Each action runs its intent in a viewModelScope coroutine, so work still pending is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {

            editState.launchIntent(ChargerImageIntent.SetBusy(busy))

        }

    }

    /**
     * This is seeded with the state's current value, so Compose has something to show before the
     * collector in the later init delivers updates.
     */
    val uiState = mutableStateOf((editState.stateFlow.value))



    /**
     * The screen must assign both callbacks before the matching effect is emitted; otherwise the
     * read throws UninitializedPropertyAccessException inside the effect collector.
     */
    lateinit var onPhotoTaken: () -> Unit
    lateinit var onPhotoDeleted: () -> Unit

    fun refresh() {

        viewModelScope.launch {

            editState.launchIntent(ChargerImageIntent.RefreshInput)

        }

    }

    /** Opens the dialog that takes, picks or deletes the charger's photo. */
    fun selectPhotoAction() {
        viewModelScope.launch { editState.launchIntent(ChargerImageIntent.ShowImageDialog(true)) }
    }

    fun dismissImageAction() {
        viewModelScope.launch { editState.launchIntent(ChargerImageIntent.ShowImageDialog(false)) }
    }

    /** Opens the dialog that renames the charger. */
    fun changeNameAction() {
        viewModelScope.launch { editState.launchIntent(ChargerImageIntent.ShowNameDialog(true)) }
    }

    fun cancelNameAction() {
        viewModelScope.launch { editState.launchIntent(ChargerImageIntent.ShowNameDialog(false)) }
    }

    fun saveNameAction(name: String) {
        viewModelScope.launch { editState.launchIntent(ChargerImageIntent.SaveName(name)) }
    }

    /**
     * This init sits below uiState on purpose, since initializers and init blocks run in
     * declaration order and the collector writes to uiState.
     */
    init {
        viewModelScope.launch {
            editState.stateFlow.collect { currentState ->
                uiState.value = currentState
            }
        }
        viewModelScope.launch {
            editState.voidEffects.collect { currentEffect ->
                when (currentEffect) {
                    // Each void effect maps to exactly one callback.
                    ChargerImageVoidEffect.OnTheChangePhotoTaken -> {
                        onPhotoTaken()
                    }
                    ChargerImageVoidEffect.OnTheChangePhotoDeleted -> {
                        onPhotoDeleted()
                    }
                }
            }
        }
    }
}
