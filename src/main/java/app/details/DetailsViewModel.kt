package app.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dk.brarono.okbilistkit.components.models.payment.DetailsPaymentMethodComponentInterface

/**
 * The view model of a payment method's details screen (case 34 of the view-model graph): the
 * screen's saved state and the payment method details it reads. Nothing in the app reads more of
 * it.
 */
class DetailsViewModel(
    val savedStateHandle: SavedStateHandle,
    val detailsRepository: DetailsPaymentMethodComponentInterface
) : ViewModel()
