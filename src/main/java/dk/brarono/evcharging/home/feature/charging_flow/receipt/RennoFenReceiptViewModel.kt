package dk.brarono.evcharging.home.feature.charging_flow.receipt

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ui.receipt.ReceiptKind
import ui.receipt.ReceiptKindBase
import com.google.android.gms.internal.mlkit_vision_barcode.od
import dk.brarono.evcharging.home.entities.RennoFenReceipt

/**
 * Missing string arguments fall back to empty strings rather than null. The price and
 * missing-price reason stay nullable, because their absence drives
 * resolveEstimatedPriceAvailability.
 */
class RennoFenReceiptViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {
    val name = savedStateHandle.get<String>("name") ?: ""

    /**
     * Time string of when the user started charging.
     */
    val start =  savedStateHandle.get<String>("start") ?: ""

    /**
     * Formatted address of the charge point
     */
    val location = savedStateHandle.get<String>("location") ?: ""

    /**
     * Amount of energy used in a formatted string
     */
    val energyConsumption = savedStateHandle.get<String>("energyConsumption") ?: ""

    /**
     * Duration in a formatted string
     */
    val duration = savedStateHandle.get<String>("duration") ?: ""

    /**
     * Time string of when the user ended charging.
     */
    val endTime = savedStateHandle.get<String>("end") ?: ""

    /**
     * Formatted total price of the session
     */
    val formattedPrice = savedStateHandle.get<Int>("totalPriceInOere")?.let { priceInOere ->
        val value = priceInOere / 100.0
        "${od.b(value)} kr."
    }

    /**
     * Reason for missing price of the session
     */
    val missingPriceReason = savedStateHandle.get<String>("missingPriceReason")

    /**
     * Type of the receipt
     */
    val receiptType: ReceiptKindBase? = savedStateHandle.get<String>("receiptType")?.let { type ->
        return@let when (type) {
            "fullReceipt" -> ReceiptKind.FULL_RECEIPT
            "torriLor" -> ReceiptKind.QUICK_RECEIPT
            else -> null
        }
    }

    /**
     * Order matters: a known price always wins over any missing-price reason. With neither a price
     * nor a reason, nothing is shown.
     */
    fun resolveEstimatedPriceAvailability(): EstimatedPriceAvailability {
        /**
         * Description:
         * Resolves which state to display for the estimated price in the UI
         *
         * @return EstimatedPriceAvailability
         */
        if (formattedPrice != null) {
            return EstimatedPriceAvailability.ShowPrice
        }

        val reasonString = this.missingPriceReason

        if (reasonString != null) {
            // NO_AGREEMENT shows marketing. VARIABLE_AGREEMENT shows nothing, the same as having
            // no reason at all.
            if (reasonString == RennoFenReceipt.MissingPriceReason.NO_AGREEMENT.value) {
                return EstimatedPriceAvailability.ShowMarketing
            } else if (reasonString == RennoFenReceipt.MissingPriceReason.VARIABLE_AGREEMENT.value) {
                return EstimatedPriceAvailability.None
            }

            // Any other reason, including an unrecognised string, shows the price-unavailable
            // state.
            return EstimatedPriceAvailability.ShowPriceUnavailable
        }
        else return EstimatedPriceAvailability.None
    }

    enum class EstimatedPriceAvailability {
        ShowPrice,
        ShowPriceUnavailable,
        ShowMarketing,
        None
    }
}
