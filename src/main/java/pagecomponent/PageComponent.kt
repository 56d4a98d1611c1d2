/*
 * Supplies the consumption overview page with its stored choices and its sheets. PageComponent
 * wires a Component with two cache-backed storages, one for the selected period and one for each
 * sheet's chosen variant, plus the order info cache. Component seeds its sheet-order and variant
 * state flows from these caches once, when it is made. OverviewSource keeps the last overview that
 * loaded, and buildSheetFlow takes each sheet's starting name and colours from it. The overview
 * should therefore be loaded through getDateAvailableFrom before sheets are built; otherwise they
 * start from the identifier's name and the first enum entries, and its date is what the "all"
 * period begins from.
 */
package pagecomponent

import app.common.ChargerLoaded
import app.common.DarkTheme
import app.common.ErrorState
import app.common.LightTheme
import app.common.LoadingState2
import app.consumption.action.SheetState
import app.consumption.action.SingletonP
import app.consumption2.SheetRepository
import consumption.OrderInfoCache
import dk.brarono.cachekit.OKCache
import dk.brarono.consumption_overview_domain.BrareRixAppSheet
import dk.brarono.consumption_overview_domain.BrareRixAppSheetElement
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod.BrareRixAppSheetPeriodMonth
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsInfo
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo
import dk.brarono.consumption_overview_domain.BrareRixColorScheme
import dk.brarono.consumption_overview_domain.BrareRixSheetType
import dk.brarono.consumption_overview_domain.BrareRixSheetVariant
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.serialization.builtins.MapSerializer

/**
 * The consumption overview (BrareRix) page's data: the chosen sheet order, period and sheet
 * variants (stored and as flows), the overview and each sheet, loaded through [SheetRepository].
 */
class PageComponent(sheetRepository: SheetRepository, orderInfoCache: OrderInfoCache) {

    val component = Component(
        sheetRepository = sheetRepository,
        orderInfoCache = orderInfoCache,
        periodStorage = Storage(OKCache("brareRixSelectedPeriod", true, BrareRixAppSheetPeriod.serializer())),
        variantStorage = Storage(
            OKCache(
                "brareRixSheetVariants",
                true,
                MapSerializer(BrareRixAppSheetIdentifier.serializer(), BrareRixSheetVariant.serializer()),
            )
        ),
    )

    /** One stored value: read and written through [cache]. */
    class Storage<T : Any>(val cache: OKCache<T>) {
        // This only writes the cache. The state flows keep their value until the caller sets them
        // as well.
        fun save(value: T) = cache.cache(value)
    }

    /** The overview (sheets info); the last one loaded gives the sheets' names and colours. */
    class OverviewSource(private val sheetRepository: SheetRepository) {
        var sheetsInfo: BrareRixAppSheetsInfo? = null
            private set

        /** Loads the overview; null when it fails or the backend gives no date. */
        suspend fun getDateAvailableFrom(): Date? {
            // first suspends through loading states and returns the first other state, whether
            // that is a loaded value or an error.
            val loaded = sheetRepository.buildAppSheetsInfoFlow().first { it !is LoadingState2 }
            // An error, or a value that is not sheets info, keeps the previous sheetsInfo. After
            // one success, a failed reload still returns the earlier date and keeps the earlier
            // names and colours.
            sheetsInfo = (loaded as? ChargerLoaded<*>)?.value as? BrareRixAppSheetsInfo ?: sheetsInfo
            return sheetsInfo?.dateAvailableFrom
        }
    }

    class Component(
        private val sheetRepository: SheetRepository,
        private val orderInfoCache: OrderInfoCache,
        val periodStorage: Storage<BrareRixAppSheetPeriod>,
        val variantStorage: Storage<Map<BrareRixAppSheetIdentifier, BrareRixSheetVariant>>,
    ) {
        /**
         * There is one source per component, and every buildSheetFlow call reads its sheetsInfo.
         */
        val overviewSource = OverviewSource(sheetRepository)

        val sheetOrderStorage = Storage(orderInfoCache.cache)

        /**
         * This is read from the order cache only at construction; later saves through
         * sheetOrderStorage do not reach it.
         */
        val sheetsOrderFlow = MutableStateFlow(orderInfoCache.readOrderInfo())

        /**
         * When the cache holds nothing, the map is empty, so getSheetVariant falls back to the
         * repository's default for every sheet.
         */
        val variantsFlow = MutableStateFlow(variantStorage.cache.readCacheOrNull() ?: emptyMap())

        /**
         * This reads the cache directly, so it can differ from sheetsOrderFlow's value when only
         * one of the two was updated.
         */
        fun getOrderInfo(): BrareRixAppSheetsOrderInfo = orderInfoCache.readOrderInfo()

        /** The chosen variant of the sheet, else the repository's default one. */
        fun getSheetVariant(identifier: BrareRixAppSheetIdentifier): BrareRixSheetVariant =
            variantsFlow.value[identifier] ?: sheetRepository.getSheetVariant(identifier)

        /**
         * The sheet as it loads: loading (DarkTheme), then the sheet or its error
         * (SingletonP.INSTANCE_TWO), both LightTheme.
         */
        fun buildSheetFlow(
            identifier: BrareRixAppSheetIdentifier,
            variant: BrareRixSheetVariant,
            period: BrareRixAppSheetPeriod,
            availableFrom: Date,
        ): Flow<SheetState> {
            // The result is null when the overview has not loaded yet or does not list this
            // identifier; base then falls back to its defaults.
            val info = overviewSource.sheetsInfo?.appSheetInfoList?.find { it.sheetIdentification == identifier }
            // Every emitted state is a copy of this base. The colour scheme therefore always comes
            // from the overview, or the first scheme, even after the sheet itself has loaded.
            val base = SheetState(
                sheetIdentification = identifier,
                sheetColorScheme = info?.sheetColorScheme ?: BrareRixColorScheme.entries.first(),
                sheetName = info?.sheetVariantList?.firstOrNull()?.sheetName ?: identifier.name,
                sheetType = info?.sheetVariantList?.firstOrNull()?.sheetType ?: BrareRixSheetType.entries.first(),
                sheetIconUrl = info?.sheetVariantList?.firstOrNull()?.sheetIconUrl,
                visualizationData = null,
                appSheetElements = emptyList(),
                sheetVariants = BrareRixSheetVariant.entries,
                selectedVariant = variant,
                loadingState = DarkTheme.INSTANCE,
                sheetErrorState = SingletonP.INSTANCE_ONE,
            )
            // The period is turned into months, with now as the end date. mapNotNull drops any
            // state that is not loading, loaded or error. The filterIsInstance keeps only list
            // items of the element type.
            return sheetRepository.buildSheetFlow(identifier, variant, monthPeriod(period, availableFrom), Date())
                .mapNotNull { state ->
                    when (state) {
                        is LoadingState2 -> base
                        is ChargerLoaded<*> -> (state.value as BrareRixAppSheet).let { sheet ->
                            base.copy(
                                sheetName = sheet.sheetName,
                                sheetType = sheet.sheetType,
                                sheetIconUrl = sheet.sheetIconUrl,
                                visualizationData = sheet.visualisationData,
                                // The list serializer decodes sheet elements into this list.
                                appSheetElements = sheet.appSheetElementList.filterIsInstance<BrareRixAppSheetElement>(),
                                loadingState = LightTheme.INSTANCE,
                            )
                        }
                        is ErrorState -> base.copy(loadingState = LightTheme.INSTANCE, sheetErrorState = SingletonP.INSTANCE_TWO)
                        else -> null
                    }
                }
        }

        /** The period in months, from [availableFrom] to now for "all". */
        private fun monthPeriod(period: BrareRixAppSheetPeriod, availableFrom: Date): BrareRixAppSheetPeriodMonth =
            when (period) {
                is BrareRixAppSheetPeriodMonth -> period
                is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodYear ->
                    BrareRixAppSheetPeriodMonth(period.startYear, period.startMonth, period.endYear, period.endMonth)
                is BrareRixAppSheetPeriod.BrareRixAppSheetPeriodWeek ->
                    BrareRixAppSheetPeriodMonth(
                        period.startYear, weekMonth(period.startYear, period.startWeek),
                        period.endYear, weekMonth(period.endYear, period.endWeek),
                    )
                // Calendar.MONTH counts from zero, hence the +1. For example, availableFrom in
                // March 2022 and now in June 2024 give year 2022 month 3 through year 2024 month
                // 6.
                BrareRixAppSheetPeriod.BrareRixAppSheetPeriodAll -> {
                    val from = Calendar.getInstance().apply { time = availableFrom }
                    val now = Calendar.getInstance()
                    BrareRixAppSheetPeriodMonth(
                        from.get(Calendar.YEAR), from.get(Calendar.MONTH) + 1,
                        now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                    )
                }
            }

        /**
         * clear() drops today's fields, so the date is worked out from the year, the week and the
         * calendar's first day of the week. For example, year 2024, week 10 falls in early March
         * and gives 3.
         */
        private fun weekMonth(year: Int, week: Int): Int =
            Calendar.getInstance().apply {
                clear()
                set(Calendar.YEAR, year)
                set(Calendar.WEEK_OF_YEAR, week)
            }.get(Calendar.MONTH) + 1
    }
}
