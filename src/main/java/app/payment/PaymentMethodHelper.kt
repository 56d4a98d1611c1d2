package app.payment

import dk.brarono.okbilistkit.components.pages.find.station.popover.PaymentMethodHelperItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The payment method helper sheet: [open] asks for the sheet on a helper item, with its two
 * actions, the handler of the sheet (if any) and whether it opens expanded; the screen that hosts
 * the sheet shows [openHelper] while it is set. [close] takes the sheet away.
 */
object PaymentMethodHelper {
    private val request = MutableStateFlow<PaymentHelperRequest?>(null)

    val openHelper: StateFlow<PaymentHelperRequest?> = request.asStateFlow()

    fun open(
        item: PaymentMethodHelperItem,
        onPrimaryAction: () -> Unit,
        onSecondaryAction: () -> Unit,
        handler: PaymentHelperHandler?,
        expanded: Boolean,
    ) {
        request.value = PaymentHelperRequest(item, onPrimaryAction, onSecondaryAction, handler, expanded)
    }

    fun close() {
        request.value = null
    }
}

/** An open helper sheet: what [PaymentMethodHelper.open] was given. */
data class PaymentHelperRequest(
    val item: PaymentMethodHelperItem,
    val onPrimaryAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val handler: PaymentHelperHandler?,
    val expanded: Boolean,
)

/** What the helper sheet of a screen reports to: the screen's own handling of the sheet. */
interface PaymentHelperHandler

/** A helper sheet's state on its screen: its two actions and whether it is expanded. */
class PaymentHelperSheetState(
    val onPrimaryAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val expanded: Boolean,
)

/**
 * The actions of the helper sheets the payment methods screen opens, by [kind]: 24 is the
 * primary and 25 the secondary action of the solveFen helper. Either one closes the sheet.
 */
class PaymentHelperCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            24, 25 -> PaymentMethodHelper.close()
        }
    }
}
