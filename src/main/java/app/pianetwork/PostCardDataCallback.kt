package app.pianetwork

import android.util.Log
import app.walletlistener.PresenterCallback
import eu.quamera.pia.data.model.TransactionInfo
import eu.quamera.pia.network.model.PostCardDataResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The answer to posting card data for [transactionInfo]: the response goes to [listener]; a call
 * that fails or answers without a body counts as a failed payment.
 */
class PostCardDataCallback(
    private val listener: PresenterCallback,
    private val transactionInfo: TransactionInfo
) : Callback<PostCardDataResponse> {

    override fun onResponse(call: Call<PostCardDataResponse>, response: Response<PostCardDataResponse>) {
        val body = response.body()
        if (body == null) {
            Log.w(TAG, "No answer to the card data of transaction ${transactionInfo.transactionId}: ${response.code()}")
            listener.onCardDataPosted(failure())
            return
        }
        listener.onCardDataPosted(body)
    }

    override fun onFailure(call: Call<PostCardDataResponse>, t: Throwable) {
        Log.w(TAG, "Posting the card data of transaction ${transactionInfo.transactionId} failed", t)
        listener.onCardDataPosted(failure())
    }

    private fun failure() = PostCardDataResponse(PostCardDataResponse.Status.FAILURE, null, null, null)

    private companion object {
        const val TAG = "PostCardDataCallback"
    }
}
