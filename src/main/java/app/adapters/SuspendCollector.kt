package app.adapters

import app.common.ChargerLoaded
import app.state3.ServicesOkCard
import app.state3.SubscriptionPromotionsModel
import dk.brarono.evcharging.pricing.EVPricingId
import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing
import dk.brarono.evcharging.pricing.RennoFenIndividualElectricityPricing
import dk.brarono.okdevicekit.entities.OkCard
import dk.brarono.okdevicekit.entities.PaymentMethod
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects an upstream flow and emits each value to [downstream] in the form [mode] says.
 *
 * Modes 0-2 (PricingRepository): a price request's load states become load states of the pricing
 * of [param], the priced id: the loaded hour prices of a zone (mode 1) or the loaded prices of one
 * charging station (mode 2) become its [RennoFenElectricityPricing]; mode 0 does either, by the
 * id's kind. Loading and error states pass on as they are.
 *
 * Mode 18 (SubscriptionPromotionsModel, [param]): the user's payment methods become the OK cards
 * the services screen lists, each marked as added by hand when the device's manually added OK
 * cards hold its token.
 */
@Suppress("UNCHECKED_CAST")
class SuspendCollector(
    private val mode: Int,
    private val downstream: FlowCollector<Any?>,
    private val param: Any?,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            0, 1, 2 -> downstream.emit(pricingState(param as EVPricingId, value))
            18 -> {
                val model = param as SubscriptionPromotionsModel
                val manualTokens = model.deviceComponent.device.waitForResult().valueOrNull
                    ?.manuallyAddedOKCards?.map { it.token }?.toSet().orEmpty()
                val cards = (value as List<PaymentMethod>).filterIsInstance<OkCard>()
                downstream.emit(cards.map { ServicesOkCard(it, it.token in manualTokens) })
            }
            else -> throw IllegalArgumentException("collector mode $mode")
        }
    }

    private fun pricingState(id: EVPricingId, state: Any?): Any? {
        if (state !is ChargerLoaded<*>) return state
        return when (id) {
            is EVPricingId.ZoneId ->
                ChargerLoaded(RennoFenElectricityPricing.from(id, state.value as List<RennoFenElectricityHourPrice>))
            is EVPricingId.ChargingStationId ->
                ChargerLoaded(RennoFenElectricityPricing.from(id, state.value as RennoFenIndividualElectricityPricing))
        }
    }
}
