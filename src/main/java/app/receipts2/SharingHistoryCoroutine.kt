package app.receipts2

import app.addvehicle.SwitchAction
import app.auth.login.LoginFormState

/**
 * The addresses receipts were last shared to, as the share page's rows: kind 0 gets the stored
 * history (each row picks its address when tapped), kind 1 the cache's error (nothing stored or
 * unreadable), which leaves no rows.
 */
class SharingHistoryCoroutine(
    private val viewModel: ReceiptSharePageViewModel,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        viewModel.reviewItems.clear()
        if (kind == 0) {
            for (email in value as List<*>) {
                viewModel.reviewItems.add(LoginFormState(email as String, SwitchAction(2, viewModel, email)))
            }
        }
        viewModel.items.update(viewModel.reviewItems)
    }
}
