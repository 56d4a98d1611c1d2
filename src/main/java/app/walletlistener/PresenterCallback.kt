package app.walletlistener

import app.payment4.PaymentCallback
import eu.quamera.pia.network.model.PostCardDataResponse

/**
 * Hands the answers of the PiA card requests back to the presenter that sent them.
 */
class PresenterCallback(private val presenter: PaymentCallback) {
    /** The card data was posted; [response] says how the payment goes on. */
    fun onCardDataPosted(response: PostCardDataResponse) {
        presenter.onCardDataPosted(response)
    }
}
