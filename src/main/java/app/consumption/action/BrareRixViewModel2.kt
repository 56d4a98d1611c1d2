/*
 * Drives the consumption overview screen: actions arrive through onEvent, which updates a single
 * BrareRixState flow and starts sheet loads. At startup loadOverview fetches the date data is
 * available from on the IO dispatcher, stores it, then loads the sheet the screen was opened with.
 * loadSheet needs that date, so sheet requests made before it arrives are logged and dropped. Each
 * sheet has its own collection, tracked per identifier so a reload cancels the previous one, and
 * every emission replaces or appends that sheet in sheetsState. Period, variant and order changes
 * are written to the component's storage before sheets are reloaded.
 */
package app.consumption.action

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.deeplink.DeepLinkHandlingComponent
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import app.consumption.navigation.WrapLayoutHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.logging2.Logger2 as AppLog
import pagecomponent.PageComponent
import consumption.overview.ConsumptionPeriodBuilder
import app.common.LightTheme

class BrareRixViewModel2 @AssistedInject constructor(
    private val pageComponent: PageComponent,
    val deepLinkHandlingComponent: DeepLinkHandlingComponent,
    val featureModuleCardCreator: WrapLayoutHelper,
    @Assisted private val initialSheetIdentifier: BrareRixAppSheetIdentifier?,
) : ViewModel() {

    /** Builds the view model for the sheet it opens on; BrareRixScreenWrapper keys it by that sheet. */
    @AssistedFactory
    interface Factory {
        fun create(initialSheetIdentifier: BrareRixAppSheetIdentifier?): BrareRixViewModel2
    }

    var loading: Boolean = false

    /**
     * One running collection per sheet identifier; loadSheet cancels and replaces the entry, and
     * entries are never removed.
     */
    private val sheetJobs = mutableMapOf<BrareRixAppSheetIdentifier, Job>()

    /**
     * Initial state has dialogs hidden, no sheets and no start date yet; the period comes from the
     * period cache, or monthSummary(3) when reading it throws.
     */
    private val _stateFlow = MutableStateFlow(
        value = BrareRixState(
            currentPage = 0,
            progressBarState = LightTheme.INSTANCE,
            periodDialogState = DialogHidden,
            variantsDialogState = DialogHidden,
            sheetSettingsState = DialogHidden,
            appSheetOrderInfo = pageComponent.component.getOrderInfo(),
            sheetsState = emptyList(),
            selectedPeriodState = try {
                pageComponent.component.periodStorage.cache.readCache()
            } catch (e: Exception) {
                ConsumptionPeriodBuilder()
                ConsumptionPeriodBuilder.monthSummary(3)
            },
            variantDialogData = null,
            dateAvailableFrom = null,
        )
    )
    val uiState = _stateFlow.asStateFlow()

    init {
        loadOverview()
    }

    /**
     * Each action either edits the state directly or triggers loadSheet or loadOverview; some
     * branches re-enter onEvent to reuse another branch.
     */
    fun onEvent(action: BrareRixAction) {
        when (action) {
            is GetBrareRixSheet -> loadSheet(action.sheetId)
            is ReloadCurrentSheet -> {
                // getOrNull makes this a no-op when currentPage is past the sheets loaded so far.
                val currentSheet = _stateFlow.value.sheetsState.getOrNull(_stateFlow.value.currentPage)
                currentSheet?.sheetIdentification?.let(::loadSheet)
            }
            is LoadBrareRix -> loadOverview()
            is UpdateVariantsDialogState -> {
                val state = action.uiState
                val currentSheet = _stateFlow.value.sheetsState.getOrNull(_stateFlow.value.currentPage)
                // Only DialogShown fills the dialog data from the current sheet's variants; any
                // other state, or no current sheet, clears it to null.
                val data = when(state){
                    DialogShown -> currentSheet?.let {
                        VariantDialogData(variants = it.sheetVariants, selectedVariant = it.selectedVariant)
                    }
                    else -> null
                }
                _stateFlow.update {
                    it.copy(variantsDialogState = state, variantDialogData = data)
                }
            }
            is GetBrareRixSheetWithVariant -> {
                val sheetVariant = action.variant
                val currentSheet = _stateFlow.value.sheetsState.getOrNull(_stateFlow.value.currentPage)
                // Without a loaded current sheet the whole action returns from onEvent, so nothing
                // is cached or reloaded.
                val currentSheetId = currentSheet?.sheetIdentification ?: return
                with(pageComponent.component) {
                    // update the cache
                    try{
                        // A failure here is only logged; the flow update and the reload below
                        // still run.
                        val variants = variantStorage.cache.readCache() as MutableMap<BrareRixAppSheetIdentifier, BrareRixSheetVariant>
                        variants[currentSheetId] = sheetVariant
                        variantStorage.cache.cache(variants)
                    } catch (e: Exception){
                        AppLog.log(e.localizedMessage.toString())
                    }
                    // update flow
                    val updatedVariants = variantsFlow.value.toMutableMap()
                    updatedVariants[currentSheetId] = sheetVariant
                    variantsFlow.value = updatedVariants
                    loadSheet(currentSheetId)
                    }
                }
            is ShowPeriodPickerDialog -> {
                _stateFlow.update {
                    it.copy(periodDialogState = action.periodPickerUiState)
                }
            }
            is UpdatePeriodState -> {
                val newPeriod = action.periodState
                try{
                    // A failed write is only logged, and the state keeps the stored period.
                    pageComponent.component.periodStorage.cache.cache(newPeriod)
                    _stateFlow.update {
                        it.copy(selectedPeriodState = newPeriod)
                    }
                } catch (e:Exception){
                    AppLog.log(e.localizedMessage.toString())
                }
                with(_stateFlow.value){
                    // Bounds check: with two sheets loaded and currentPage 2, no reload happens.
                    // The reload runs even when the cache write above failed.
                    if(sheetsState.size > currentPage)
                        onEvent(GetBrareRixSheet(sheetId = sheetsState[currentPage].sheetIdentification))
                }
            }

            is UpdateSheetSettingsSelectorDialog -> {
                _stateFlow.update {
                    it.copy(sheetSettingsState = action.sheetSettingsDialogState)
                }
            }
            is UpdateSheetOrder -> {
                val newSheetOrder = action.sheetOrder
                with(pageComponent.component) {
                    // persist order
                    sheetOrderStorage.save(newSheetOrder)
                    // inject new ordering in the sheet order flow
                    sheetsOrderFlow.value = newSheetOrder
                }
                // update UI state
                _stateFlow.update {
                    it.copy(appSheetOrderInfo = newSheetOrder)
                }
                // Reloading the overview refetches the start date and reloads only the initial
                // sheet, not every loaded sheet.
                onEvent(LoadBrareRix)
            }
            is UpdateCurrentPage -> {
                // loadSheet takes the id from the action and does not read currentPage, so running
                // it before the page update does not change what it loads.
                loadSheet(action.sheetId)
                _stateFlow.update {
                    it.copy(currentPage = action.currentPage)
                }
            }
        }
    }

    private fun loadSheet(identifier: BrareRixAppSheetIdentifier) {
        val appSheetIdentifier = identifier
        val availabeFrom = _stateFlow.value.dateAvailableFrom
        // Precondition: loadOverview must have stored the start date; until then, and for good if
        // that fetch failed, sheet loads stop here.
        if (availabeFrom == null) {
            AppLog.log("getBrareRixSheet: dateAvailableFrom is null")
            return
        }
        with(pageComponent.component){
            val variant = getSheetVariant(appSheetIdentifier)
            // The period is read from the cache again rather than from selectedPeriodState, so a
            // sheet loads with the stored period even when the state holds a different one.
            val userSelectedPeriod = try{
                periodStorage.cache.readCache()
            } catch (e: Exception) {
                ConsumptionPeriodBuilder()
                ConsumptionPeriodBuilder.monthSummary(3)
            }

            // Every call replaces this sheet's collection, run on Dispatchers.IO; each emission
            // updates the state.
            sheetJobs[identifier]?.cancel()
            sheetJobs[identifier] = buildSheetFlow(identifier, variant, userSelectedPeriod, availabeFrom)
                .flowOn(Dispatchers.IO)
                .onEach { sheetState ->
                    // Replace the loaded sheet, or add it when it is not listed yet
                    _stateFlow.update { current ->
                        val index = current.sheetsState.indexOfFirst { it.sheetIdentification == identifier }
                        // Example: with sheets [A, B], an emission for C gives [A, B, C] and one
                        // for B replaces index 1, so list order follows first load, not
                        // appSheetOrderInfo.
                        val sheetsList = if (index < 0) {
                            current.sheetsState + sheetState
                        } else {
                            current.sheetsState.toMutableList().also { it[index] = sheetState }
                        }
                        current.copy(sheetsState = sheetsList)
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Each call launches a new one-shot collection and earlier ones are not cancelled. catch sits
     * after onEach, so failures there, including from loadSheet, are also only logged and
     * dateAvailableFrom keeps its previous value.
     */
    private fun loadOverview(){
        val overviewSource = pageComponent.component.overviewSource
        flow {
            emit(overviewSource.getDateAvailableFrom())
        }.flowOn(Dispatchers.IO).onEach { response ->
            // update UI state
            _stateFlow.update { current ->
                current.copy(dateAvailableFrom = response)
            }
            // Load the initial sheet selected from shortcuts or deeplink
            initialSheetIdentifier?.let(::loadSheet)
        }.catch { e ->
            AppLog.log(e.localizedMessage.toString())
        }.launchIn(viewModelScope)
        }
}
