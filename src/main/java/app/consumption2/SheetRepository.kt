package app.consumption2

import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.LoadingState2
import app.common.ValueProvider
import dk.brarono.cachekit.data_store.OKInMemoryCache
import dk.brarono.cachekit.data_store.OkCacheDataStore
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo
import dk.brarono.consumption_overview_domain.BrareRixColorScheme
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.await

/**
 * The consumption overview's sheets (BrareRix) as flows of load states: the sheets info, one
 * sheet for a variant and period, the stored sheet order and the chosen variant of each sheet.
 * Requests go through the data component's BrareRix API.
 */
class SheetRepository(
    private val dataComponent: CacheManager,
    val sheetVariantsCache: OkCacheDataStore<BrareRixSheetVariants> = OKInMemoryCache(),
) {

    /**
     * The stored sheet order; the default order while none is stored.
     */
    val sheetsOrderInfoFlow: Flow<BrareRixAppSheetsOrderInfo> =
        dataComponent.cacheProvider.cache.cacheFlow.map { it ?: BrareRixAppSheetsOrderInfo.defaultInstance }

    /**
     * Loading, then the sheets info or the error of its request. The result is kept as the data
     * component's pending state.
     */
    fun buildAppSheetsInfoFlow(): Flow<ValueProvider<*>> = flow {
        emit(LoadingState2())
        val state: ValueProvider<*> = try {
            ChargerLoaded(
                dataComponent.repository.state.getAppSheetsInfo(
                    supportedAppSheetTypes = SUPPORTED_SHEET_TYPES,
                    supportedColorSchemes = BrareRixColorScheme.entries.map { it.name },
                    supportedElementTypes = SUPPORTED_ELEMENT_TYPES,
                    supportedAppCommands = SUPPORTED_APP_COMMANDS,
                    supportedVisualizationTypes = SUPPORTED_VISUALIZATION_TYPES,
                ).await(),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorState(e)
        }
        dataComponent.pendingCache = state
        emit(state)
    }

    /**
     * Loading, then the sheet for [variant] over [visualisationPeriod] or the error of its
     * request. A period that ends after [targetDate]'s month is cut back to that month.
     */
    fun buildSheetFlow(
        sheetIdentifier: BrareRixAppSheetIdentifier,
        variant: BrareRixSheetVariant,
        visualisationPeriod: BrareRixAppSheetPeriod.BrareRixAppSheetPeriodMonth,
        targetDate: Date,
    ): Flow<ValueProvider<*>> = flow {
        emit(LoadingState2())
        val target = Calendar.getInstance().apply { time = targetDate }
        val targetYear = target.get(Calendar.YEAR)
        val targetMonth = target.get(Calendar.MONTH) + 1
        val endsAfterTarget = visualisationPeriod.endYear > targetYear ||
            (visualisationPeriod.endYear == targetYear && visualisationPeriod.endMonth > targetMonth)
        val period = if (endsAfterTarget) {
            visualisationPeriod.copy(endYear = targetYear, endMonth = targetMonth)
        } else {
            visualisationPeriod
        }
        val state: ValueProvider<*> = try {
            ChargerLoaded(
                dataComponent.repository.state.getAppSheet(
                    sheetIdentification = sheetIdentifier.name,
                    period = mapOf(
                        "StartYear" to period.startYear.toString(),
                        "StartMonth" to period.startMonth.toString(),
                        "EndYear" to period.endYear.toString(),
                        "EndMonth" to period.endMonth.toString(),
                    ),
                    sheetVariant = variant.value,
                    supportedAppCommands = SUPPORTED_APP_COMMANDS,
                    supportedVisualizationTypes = SUPPORTED_VISUALIZATION_TYPES,
                    supportedElementTypes = SUPPORTED_ELEMENT_TYPES,
                ).await(),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorState(e)
        }
        emit(state)
    }

    /**
     * The variant a sheet shows until one is chosen for it: spending in kroner, the variant the
     * app falls back to for any sheet.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getSheetVariant(sheetIdentifier: BrareRixAppSheetIdentifier): BrareRixSheetVariant =
        BrareRixSheetVariant.kroner

    private companion object {
        val SUPPORTED_SHEET_TYPES = listOf("visualizationAndElementTable", "elementTable")
        val SUPPORTED_ELEMENT_TYPES = listOf("twoTexts", "textAndButton", "titledImage", "singleLineButton")
        val SUPPORTED_APP_COMMANDS = listOf("openUrlInBrowser", "addExpense")
        val SUPPORTED_VISUALIZATION_TYPES = listOf("barChart", "lineChart")
    }
}
