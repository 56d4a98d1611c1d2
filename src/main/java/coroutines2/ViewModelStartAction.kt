/*
 * A no-argument action on ConnectorOverviewViewModel chosen by kind: kinds 0 and 2 both fetch
 * pricing with the stored context, and any other kind fetches the subscription for
 * ElectricalAgreement.OKSubscription.
 */
package coroutines2

import android.content.Context
import app.charging.ConnectorOverviewViewModel
import dk.brarono.evcharging.pricing.ElectricalAgreement

class ViewModelStartAction(
    private val viewModel: ConnectorOverviewViewModel,
    private val context: Context,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {

        when (kind) {
            0 -> {
                viewModel.getPricing(context = context)
            }

            2 -> {
                viewModel.getPricing(context = context)
            }

            else -> {
                viewModel.getSubscription(
                    context,
                    ElectricalAgreement.OKSubscription
                )
            }
        }
    }
}
