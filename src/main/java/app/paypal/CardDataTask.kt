package app.paypal

import auth.result.Failure
import auth.result.ResponseContainsError
import auth.result.Success
import auth.result.TerminalRequestResult
import eu.quamera.pia.data.model.PiaError
import eu.quamera.pia.data.model.PiaErrorCode
import eu.quamera.pia.data.model.PiaResult
import eu.quamera.pia.network.model.PostCardDataResponse
import eu.quamera.pia.ui.webview.PayPalActivity

/**
 * Applies the answer to posting a PayPal payment to its screen. Set response before running: the
 * constructor does not take it.
 */
class CardDataTask(private val activity: PayPalActivity) : Runnable {
    var response: PostCardDataResponse? = null

    override fun run() {
        val response = response!!
        when (response.status) {
            // PayPal's approval page comes as a 3-D Secure style redirect.
            PostCardDataResponse.Status.THREEDSECURE -> activity.loadRedirect(
                response.redirectHtml,
                response.redirectOkUrl,
                response.redirectCancelUrl
            )
            PostCardDataResponse.Status.SUCCESS ->
                activity.u(Success(activity.b), PiaResult(true))
            // Any other status is a failure; the response carries no error text of its own, so
            // its status stands for it.
            else -> activity.u(
                Failure(activity.b, TerminalRequestResult(ResponseContainsError(response.status.name))),
                PiaResult(false, PiaError(PiaErrorCode.PAYPAL_ERROR))
            )
        }
    }
}
