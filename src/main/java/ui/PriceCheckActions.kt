/*
 * Declares the single price check launch. Omitted arguments fall back to
 * PriceCheckDefaults.options and ElectricalAgreement.None, so callers that pass only a context and
 * options get no agreement.
 */
package ui

import android.content.Context
import com.google.android.gms.internal.mlkit_vision_barcode.ue_2
import defaults.PriceCheckDefaults
import dk.brarono.evcharging.pricing.ElectricalAgreement

interface PriceCheckActions {
    fun launchPriceCheck(
        context: Context,
        options: ue_2 = PriceCheckDefaults.options,
        electricalAgreement: ElectricalAgreement = ElectricalAgreement.None
    )
}
