/*
 * Card item for a dialog identified by the DialogId it is built with, rendering subscription
 * popover layouts through data binding. CardItemContent checks the item against four view model
 * types in order. The first match has its layout id and a remembered binding callback passed to
 * qf_2.a, and the later checks are skipped. An item of none of these types leaves the Box empty.
 */
package subscriptions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.databinding.ViewDataBinding
import app.binding.ItemPriceBinding
import app.binding.ListBinding
import app.binding.RecyclerBinding
import dk.ok.android.obrono.BR
import app.subscription.VelteTecSubscriptionViewModel
import app.subscription.OkCardListViewModel
import app.subscription.VehicleListViewModel
import app.subscription.JalveRexViewModel
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogId
import dk.ok.android.obrono.R

class SubscriptionCardItem(private val itemId: DialogId) : DaldaTraViewModel() {
    override val id: DialogId
        get() = itemId

    @Composable
    override fun CardItemContent(
        item: DaldaTraItem,
        horizontalPadding: Dp,
        modifier: Modifier
    ) {
        // The Box gets its own top padding from horizontalPadding, while the caller's modifier is
        // passed on to the bound layout.
        Box(modifier = Modifier.padding(top = horizontalPadding), Alignment.TopStart) {
            if (item is VelteTecSubscriptionViewModel) {
                // Keyed on item, so one callback is kept per item across recompositions and a new
                // one is made when the item changes. Each hands the item to its layout's binding
                // (variable 5, viewModel).
                qf_2.a(modifier, remember(item) { { binding: ItemPriceBinding -> binding.setViewModel(item) } }, R.layout.popover_wash_subscription_detail)
                // Returning from the Box lambda stops the remaining type checks.
                return@Box
            }
            if (item is JalveRexViewModel) {
                // Binds through the generic setVariable with the viewModel binding id rather than
                // a typed setter.
                qf_2.a(modifier, remember(item) { { binding: ViewDataBinding -> binding.setVariable(BR.viewModel, item) } }, R.layout.popover_wash_subscription_add_subscription)
                return@Box
            }
            if (item is VehicleListViewModel) {
                qf_2.a(modifier, remember(item) { { binding: ListBinding -> binding.setViewModel(item) } }, R.layout.popover_wash_subscription_select_car)
                return@Box
            }
            if (item is OkCardListViewModel) {
                // This is the last check, so no return is needed after it.
                qf_2.a(modifier, remember(item) { { binding: RecyclerBinding -> binding.setViewModel(item) } }, R.layout.popover_wash_subscription_select_account)
            }
        }
    }
}
