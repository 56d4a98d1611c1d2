package consumption

import dk.brarono.consumption_overview_domain.BrareRixAppSheet
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The consumption overview's sheets: [state] holds the sheets in the user's order, the selected
 * one and the date the sheets' data is available from (as the sheets info gives it, kept as
 * lastUpdated); the sheets' order and variants are kept by the use case's repository, and each
 * sheet's data is fetched through its sheet source.
 */
class BrareRixViewModel(
    val sheetsUseCase: SheetsUseCase,
    val initialSheetId: BrareRixAppSheetIdentifier?,
) {
    /** The overview as shown. */
    data class State(
        val sheets: List<BrareRixSheet> = emptyList(),
        val sheetsOrder: BrareRixAppSheetsOrderInfo = BrareRixAppSheetsOrderInfo.defaultInstance,
        val selectedSheetIndex: Int = 0,
        val lastUpdated: Date? = null,
        val loading: Boolean = false,
    )

    /** The sheets' order and variants, kept across visits. */
    class SheetsRepository(val storage: OrderInfoCache) {
        val sheetsOrder = MutableStateFlow(storage.readOrderInfo())
        val variants = MutableStateFlow<Map<BrareRixAppSheetIdentifier, BrareRixSheetVariant>>(emptyMap())

        /** The variant picked for the sheet; the price (kroner) until one is picked. */
        fun getVariant(id: BrareRixAppSheetIdentifier): BrareRixSheetVariant =
            variants.value[id] ?: BrareRixSheetVariant.kroner
    }

    /** Where a sheet's data comes from, for the variant picked. */
    fun interface SheetSource {
        suspend fun sheet(id: BrareRixAppSheetIdentifier, variant: BrareRixSheetVariant): BrareRixAppSheet?
    }

    class SheetsUseCase(val repository: SheetsRepository, val sheetSource: SheetSource)

    val state = MutableStateFlow(State(sheetsOrder = sheetsUseCase.repository.sheetsOrder.value))

    /** Set once the sheet the overview was opened on has been selected. */
    var initialSheetSelected: Boolean = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Fetches the sheet's data for its picked variant: the sheet shows loading meanwhile, then the
     * data fetched (or stays as it was when none comes).
     */
    fun loadSheet(id: BrareRixAppSheetIdentifier) {
        updateSheet(id) { it.copy(loadingState = SheetLoadingState.Loading) }
        scope.launch {
            val variant = sheetsUseCase.repository.getVariant(id)
            val sheet = sheetsUseCase.sheetSource.sheet(id, variant)
            updateSheet(id) { current ->
                if (sheet == null) {
                    current.copy(loadingState = SheetLoadingState.Idle)
                } else {
                    current.copy(
                        name = sheet.sheetName,
                        type = sheet.sheetType,
                        iconUrl = sheet.sheetIconUrl,
                        visualizationData = sheet.visualisationData,
                        elements = sheet.appSheetElementList,
                        selectedVariant = variant,
                        loadingState = SheetLoadingState.Idle,
                    )
                }
            }
        }
    }

    private fun updateSheet(id: BrareRixAppSheetIdentifier, change: (BrareRixSheet) -> BrareRixSheet) {
        state.update { current ->
            current.copy(sheets = current.sheets.map { if (it.id == id) change(it) else it })
        }
    }
}
