/*
 * Reads five per-type receipt counts and the applied filter names from the saved state once, in
 * init, and turns them into the ReceiptFilter list held in filterItems. selectedCount and
 * anySelected are derived from filterItems and are stale until updateSelectedCount and
 * updateAnySelected run after each change to it, as reset does. filterState bundles the three
 * flows for the UI, and onSeeReceiptsButtonClick passes the checked items to callback.
 */
package app.receipts.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.sponsor.DispatchingCallback
import app.bindings.AppConfigurationComponent
import app.bindings.AppConfigurationProvider
import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType
import dk.brarono.sharedapplication.AppConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import receipt.filter.ReceiptFilter
import receipt.filter.ReceiptTypeCount
import receiptfilter.FilterReceiptUIData

// Builds the receipt filter items from the receipt counts and the applied filters in the saved state.
class ReceiptFilterViewModel(
    savedStateHandle: SavedStateHandle,
    appConfiguration: AppConfigurationComponent
) : ViewModel() {

    /**
     * Set by the dialog on each creation; null leaves the checked filters with no receiver.
     */
    var callback: DispatchingCallback? = null

    /**
     * Matched against ReceiptFilterType.name, so a name that matches no type checks nothing.
     */
    val appliedFilters: List<String>

    val Filters: List<ReceiptFilterType>

    val selectedCount: MutableStateFlow<Int>

    val anySelected: MutableStateFlow<Boolean>

    val filterItems: MutableStateFlow<List<ReceiptFilter>>

    val filterState: FilterReceiptUIData

    init {

        // A missing count becomes 0, which makes that type's item inactive.
        val fuelReceiptCount = savedStateHandle.get<Int>("fuelReceiptCount") ?: 0
        val washReceiptCount = savedStateHandle.get<Int>("washReceiptCount") ?: 0
        val parkingReceiptCount = savedStateHandle.get<Int>("parkingReceiptCount") ?: 0
        val evReceiptCount = savedStateHandle.get<Int>("evReceiptCount") ?: 0
        val homeChargingReceiptCount = savedStateHandle.get<Int>("homeChargingReceiptCount") ?: 0

        appliedFilters = savedStateHandle.get<List<String>>("appliedFilters") ?: emptyList()
        Filters = listOf(
            ReceiptFilterType.FUEL,
            ReceiptFilterType.WASH,
            ReceiptFilterType.PARKING,
            ReceiptFilterType.EV,
            ReceiptFilterType.HOME_CHARGING
        )
        selectedCount = MutableStateFlow(0)
        anySelected = MutableStateFlow(false)
        val receiptTypeCount = listOf(
            ReceiptTypeCount(ReceiptFilterType.FUEL, fuelReceiptCount),
            ReceiptTypeCount(ReceiptFilterType.WASH, washReceiptCount),
            ReceiptTypeCount(ReceiptFilterType.PARKING, parkingReceiptCount),
            ReceiptTypeCount(ReceiptFilterType.EV, evReceiptCount),
            ReceiptTypeCount(ReceiptFilterType.HOME_CHARGING, homeChargingReceiptCount)
        )
        val filterList = when (appConfiguration.currentAppConfiguration()) {
            AppConfiguration.consumer -> Filters
            AppConfiguration.business -> Filters.filter { it != ReceiptFilterType.HOME_CHARGING }
        }
        // An applied HOME_CHARGING name is ignored in the business configuration, because
        // selectedItems is drawn from filterList.
        val selectedItems = filterList.filter {
            appliedFilters.contains(it.name)
        }
        // Items are built from filterList, so HOME_CHARGING gets an item only in the consumer
        // configuration.
        val items =  filterList.map {
            // first cannot throw here, since receiptTypeCount holds an entry for every type in
            // Filters.
            val filterCount: ReceiptTypeCount = receiptTypeCount.first{ type -> type.filterType == it}
            // An applied type with zero receipts is still checked, but inactive.
            ReceiptFilter(it, selectedItems.contains(filterCount.filterType),
                filterCount.count > 0, filterCount.count)
        }
        // Enabled items are ordered by ascending ordinal and disabled ones by descending ordinal,
        // with the disabled group placed first.
        val receiptEnabled = items.filter { it.isActive }.sortedBy { it.receiptFilterType.ordinal }
        val receiptDisabled = items.filter { !it.isActive }.sortedByDescending { it.receiptFilterType.ordinal }
        filterItems = MutableStateFlow(receiptDisabled + receiptEnabled)
        // filterItems must be assigned before these calls because both read it, and filterState is
        // built last because it captures all three flows.
        updateSelectedCount()
        updateAnySelected()
        filterState = FilterReceiptUIData(filterItems, selectedCount, anySelected)
    }

    fun updateAnySelected() {
        anySelected.value = filterItems.value.any{it.isChecked}
    }

    /** Unchecks every filter; the counts follow. */
    fun reset() {
        filterItems.value = filterItems.value.map { it.copy(isChecked = false) }
        updateSelectedCount()
        updateAnySelected()
    }

    /** Hands the checked filters to the receipt list; none checked shows every receipt. */
    fun onSeeReceiptsButtonClick() {
        // With no callback set, the click does nothing.
        callback?.invoke(filterItems.value.filter { it.isChecked })
    }

    fun updateSelectedCount() {
        // This sums receipt counts rather than counting items: FUEL with 3 and PARKING with 2
        // checked give 5.
        selectedCount.value = filterItems.value.filter { it.isChecked }.sumOf { it.receiptsCount }
    }

}
