/*
 * Fetches the camera parking agreements and sets the delete-warning flag by matching card
 * identification; an error leaves the flag as it was.
 */
package app.dispatch6

import dk.brarono.componentkit3.Result

// Marks whether a camera parking agreement exists for the shown card.
class LprAgreementCoroutine(
    private val viewModel: CardDetailsViewModel
) {

    @Suppress("unused")
    suspend fun invoke() {
        val result = viewModel.cameraParkingComponent.getAllAgreements(false)
        when (result) {
            is Result.Success -> {
                // An empty list or no match gives null, which sets the flag to false.
                val agreement = result.value.firstOrNull {
                    it.cardIdentification == viewModel.paymentMethod.cardIdentification
                }
                viewModel.deleteWarningVisible.set(agreement != null)
            }
            is Result.Error -> Unit
        }
    }
}
