/*
 * Share-error callback: it ignores the exception and invokes the view model's onShareComplete, if
 * set.
 */
package app.receipts2

class ShareCompletionLambda(
    private val viewModel: ReceiptSharePageViewModel,
    private val kind: Int,
) : suspend (Exception) -> Unit {
    override suspend fun invoke(error: Exception) {
        viewModel.onShareComplete?.invoke()
    }
}
