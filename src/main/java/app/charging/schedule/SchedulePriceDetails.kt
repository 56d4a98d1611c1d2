package app.charging.schedule

import app.chart.bar.ElectricityGraphData
import app.ui.components.EndAlignedLayout
import app.ui.components.UiHelpers
import com.google.android.gms.internal.mlkit_vision_barcode.s1_2
import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice

/**
 * Price section of the schedule page. [animation] places the price block; [status] is [Content]
 * once prices are loaded, ScheduleSingleton while loading and DefaultSingleton after an error;
 * [periodDescription] names the chosen window (empty while it has no end).
 */
data class SchedulePriceDetails(
    val animation: UiHelpers = EndAlignedLayout.instance,
    val status: s1_2,
    val periodDescription: String = "",
)

/**
 * Loaded prices of the schedule page: all hour prices, the chart's data, the prices inside the
 * chosen window with their average, and how the price block is titled.
 */
data class Content(
    val pricing: List<RennoFenElectricityHourPrice>,
    val electricityGraphData: ElectricityGraphData,
    val filteredPricing: List<RennoFenElectricityHourPrice>,
    val averagePriceString: String,
    val averagePriceInOre: String,
    val currencySymbol: String,
    val showTitle: Boolean,
    val electricalAgreement: ElectricalAgreement,
) : s1_2()
