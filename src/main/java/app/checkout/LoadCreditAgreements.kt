/*
 * Returns the awaited device's credit agreements, or an empty list when either is missing.
 */
package app.checkout

private class LoadCreditAgreements(
    private val viewModel: JalveRexProductConfirmViewModel
) {

    suspend operator fun invoke() =
        viewModel.deviceProvider
            .device.waitForResult().valueOrNull
                ?.creditAgreements ?: listOf()
}
