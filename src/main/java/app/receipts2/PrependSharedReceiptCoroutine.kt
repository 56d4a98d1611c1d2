package app.receipts2

/**
 * A receipt was shared to [email] (kind 0 a quick receipt, kind 1 a full one): the address goes
 * first in the stored history, which keeps the last three addresses, and the page closes.
 */
class PrependSharedReceiptCoroutine(
    private val viewModel: ReceiptSharePageViewModel,
    private val email: String,
    private val kind: Int,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(value: Unit) {
        val emails = (listOf(email) + viewModel.reviewItems.map { it.email }.filter { it != email }).take(3)
        viewModel.cacheComponent.persist(emails)
        viewModel.onShareComplete?.invoke()
    }
}
