package app.receipts2

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import analytics2.DelegatingHomeChargingTracker
import app.coroutines.EmptyAction
import app.coroutines.ItemBindingSelector
import app.logging2.Logger2.AutoStartLogger
import app.receipts3.EvReceiptItem
import app.receipts3.NamedReceiptFilter
import app.receipts3.OtherReceiptItem
import app.receipts3.ParkingReceiptItem
import app.receipts3.PumpReceiptItem
import app.receipts3.RennoFenReceiptItem
import app.receipts3.WashReceiptItem
import app.services.AppServices
import app.ui.compose4.ActionDispatcher
import app.wash.api.ServiceLocator
import dialogs.DialogFactory
import dialogs.DialogRegister
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.home.entities.RennoFenReceipt
import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType
import dk.brarono.okbilistkit.components.models.receipts.ReceiptPeriod
import dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptListPage
import dk.brarono.okbilistkit.components.pages.user.receipts.ReceiptListPageComponentProtocol
import dk.brarono.okbilistkit.entities.receipt.EVChargingReceipt
import dk.brarono.okbilistkit.entities.receipt.OtherReceipt
import dk.brarono.okbilistkit.entities.receipt.ParkingReceipt
import dk.brarono.okbilistkit.entities.receipt.PumpReceipt
import dk.brarono.okbilistkit.entities.receipt.WashReceipt
import dk.ok.android.obrono.R
import receipt.filter.ReceiptFilter
import shape.dk.okbil.pages.find.parking.popover.ParkingReceiptDaldaTraPresenterImpl

/**
 * The receipt list page: the user's receipts grouped by month, each month under a header row,
 * filterable by receipt type. entries holds every row loaded; items holds the rows shown under the
 * applied filters, and follows entries whenever it changes (a note added from a receipt card
 * replaces its row in entries).
 */
class ReceiptListViewModel(
    private val receiptListPageComponent: ReceiptListPageComponentProtocol,
) : ViewModel() {

    // Error state of the page: title, icon, and the retry button's text and action
    val titleRes: Int = R.string.error_receipt_list_title
    val emptyIconRes: Int = R.drawable.icon_recepipt_empty
    val emptyTextRes: Int = R.string.error_try_again_text
    val emptyAction: EmptyAction = EmptyAction(ActionDispatcher(this, 11))
    val countTextRes: Int = R.string.actionbar_receipts

    /** Type 11 (CASE12) picks each receipt row's layout by its class. */
    val itemBinding: ItemBindingSelector = ItemBindingSelector(ItemBindingSelector.CASE12)

    val listState: ObservableField<ReceiptListState> = ObservableField(ReceiptListState.loadingState)
    val isRefreshing: ObservableBoolean = ObservableBoolean(false)
    val entries: ObservableField<List<ReceiptEntry>> = ObservableField()
    val items: ObservableField<List<ReceiptEntry>> = ObservableField()
    val hasMultipleFilterTypes: ObservableBoolean = ObservableBoolean(false)
    val hasActiveFilters: ObservableBoolean = ObservableBoolean(false)
    val filterCountText: ObservableField<String> = ObservableField()

    /** The receipt types the list is filtered to; empty shows every receipt. */
    var filters: List<ReceiptFilterType> = emptyList()
        private set

    private val dialogFactory: DialogFactory by lazy { ServiceLocator.component().getAppStateComponent() }
    private val dialogRegister: DialogRegister by lazy { AppServices.getSessionService() }
    private val parkingService: ParkingReceiptPresenter by lazy {
        ParkingReceiptDaldaTraPresenterImpl(ServiceLocator.component().createSessionComponent())
    }
    private val homeChargingTracker: DelegatingHomeChargingTracker by lazy {
        ServiceLocator.component().homeChargingTracker()
    }

    /** A note added from a receipt card replaces that receipt's row in entries. */
    private val onNoteAdded: (Long, String?) -> Unit = { id, note ->
        val current = entries.get()
        entries.set(current?.map { entry -> if (entry.id() == id) entry.withNote(note) else entry })
    }

    init {
        entries.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                showEntries()
            }
        })
        refresh()
    }

    /**
     * Loads the receipts again. The loading state shows only while nothing is listed yet; a list
     * already shown stays while isRefreshing is set.
     */
    fun refresh() {
        isRefreshing.set(true)
        if (entries.get().isNullOrEmpty()) {
            listState.set(ReceiptListState.loadingState)
        }
        // The page component types its promise with a ReceiptListPage value.
        @Suppress("UNCHECKED_CAST")
        val promise = receiptListPageComponent.receipts() as Promise<ReceiptListPage, Throwable, Any?>
        promise
            .onMainValue { page ->
                isRefreshing.set(false)
                when (page) {
                    is ReceiptListPage.success -> entries.set(toEntries(page.periods))
                    is ReceiptListPage.failure -> {
                        AutoStartLogger.error(page.error)
                        listState.set(ReceiptListState.errorState)
                    }
                }
            }
            .onMainError {
                isRefreshing.set(false)
                listState.set(ReceiptListState.errorState)
            }
            .onMainCancel {
                isRefreshing.set(false)
            }
    }

    /** Shows only the receipts of the checked filter types. */
    fun applyFilters(receiptFilters: List<ReceiptFilter>) {
        filters = receiptFilters.filter { it.isChecked }.map { it.receiptFilterType }
        showEntries()
    }

    /** Drops the filters and shows every receipt again. */
    fun reloadItems() {
        filters = emptyList()
        showEntries()
    }

    private fun toEntries(periods: List<ReceiptPeriod>): List<ReceiptEntry> {
        val rows = ArrayList<ReceiptEntry>()
        for (period in periods) {
            rows.add(NamedReceiptFilter().also { it.name = period.periodName })
            for (receipt in period.receipts) {
                val row: ReceiptEntry? = when (receipt) {
                    is PumpReceipt -> PumpReceiptItem(receipt, onNoteAdded, dialogFactory, dialogRegister)
                    is WashReceipt -> WashReceiptItem(receipt, onNoteAdded, dialogFactory, dialogRegister)
                    is OtherReceipt -> OtherReceiptItem(receipt, onNoteAdded, dialogFactory, dialogRegister)
                    is EVChargingReceipt -> EvReceiptItem(receipt, onNoteAdded, dialogFactory, dialogRegister)
                    is ParkingReceipt -> ParkingReceiptItem(receipt, onNoteAdded, parkingService)
                    is RennoFenReceipt -> RennoFenReceiptItem(receipt, homeChargingTracker)
                    else -> {
                        AutoStartLogger.error("Receipt of unknown type ${receipt.type} left out of the list")
                        null
                    }
                }
                if (row != null) {
                    rows.add(row)
                }
            }
        }
        return rows
    }

    /**
     * Fills items from entries under the current filters. A month header stays only when one of
     * its receipts is shown.
     */
    private fun showEntries() {
        val all = entries.get().orEmpty()
        hasMultipleFilterTypes.set(all.mapNotNull { it.filterType }.distinct().size > 1)
        hasActiveFilters.set(filters.isNotEmpty())
        val shown: List<ReceiptEntry> = if (filters.isEmpty()) {
            all
        } else {
            val rows = ArrayList<ReceiptEntry>()
            var header: ReceiptEntry? = null
            for (entry in all) {
                if (entry is NamedReceiptFilter) {
                    header = entry
                } else if (entry.filterType in filters) {
                    header?.let { rows.add(it) }
                    header = null
                    rows.add(entry)
                }
            }
            rows
        }
        filterCountText.set(shown.count { it !is NamedReceiptFilter }.toString())
        items.set(shown)
        listState.set(if (shown.isEmpty()) ReceiptListState.emptyState else ReceiptListState.listState)
    }
}
