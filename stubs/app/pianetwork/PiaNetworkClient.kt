// Stand-in for the PiA SDK's network client (the Nets card-registration backend is not reachable
// here): each card request answers as a declined payment (status FAILURE), on the main looper.
// One client is shared by the presenters, made on first use.
package app.pianetwork

import android.os.Handler
import android.os.Looper
import eu.quamera.pia.network.model.PostCardDataResponse
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PiaNetworkClient {

    /** The card requests the presenters send. */
    val api: PiaCardApi = DecliningCardApi()

    companion object {
        @JvmField
        var instance: PiaNetworkClient? = null
    }

    /** The card requests of the PiA backend. */
    interface PiaCardApi {
        /** Pays [transactionId] with the stored card, confirmed by its [cvc]. */
        fun postTransactionWithCvc(platform: String, transactionId: String, cvc: String, merchantId: String): Call<PostCardDataResponse>

        /** Pays [transactionId] with the stored card. */
        fun postTransaction(platform: String, transactionId: String, merchantId: String): Call<PostCardDataResponse>

        /** Registers a new card ([pan], expiry as MMyy, [cvc]) for [transactionId]. */
        fun postCardData(
            platform: String,
            pan: String,
            expiryDate: String,
            cvc: String?,
            transactionId: String,
            merchantId: String,
            cardSchemeOverride: String?
        ): Call<PostCardDataResponse>
    }

    /** No PiA backend can be reached, so every request is declined. */
    private class DecliningCardApi : PiaCardApi {
        override fun postTransactionWithCvc(platform: String, transactionId: String, cvc: String, merchantId: String): Call<PostCardDataResponse> =
            DeclinedCall(transactionId)

        override fun postTransaction(platform: String, transactionId: String, merchantId: String): Call<PostCardDataResponse> =
            DeclinedCall(transactionId)

        override fun postCardData(
            platform: String,
            pan: String,
            expiryDate: String,
            cvc: String?,
            transactionId: String,
            merchantId: String,
            cardSchemeOverride: String?
        ): Call<PostCardDataResponse> = DeclinedCall(transactionId)
    }

    /** A request for [transactionId] that answers FAILURE once it runs. */
    private class DeclinedCall(private val transactionId: String) : Call<PostCardDataResponse> {
        @Volatile private var executed = false
        @Volatile private var canceled = false

        override fun execute(): Response<PostCardDataResponse> {
            check(!executed) { "Already executed." }
            executed = true
            return Response.success(PostCardDataResponse(PostCardDataResponse.Status.FAILURE, null, null, null))
        }

        override fun enqueue(callback: Callback<PostCardDataResponse>) {
            check(!executed) { "Already executed." }
            executed = true
            Handler(Looper.getMainLooper()).post {
                if (!canceled) {
                    callback.onResponse(this, Response.success(PostCardDataResponse(PostCardDataResponse.Status.FAILURE, null, null, null)))
                }
            }
        }

        override fun isExecuted(): Boolean = executed

        override fun cancel() {
            canceled = true
        }

        override fun isCanceled(): Boolean = canceled

        override fun clone(): Call<PostCardDataResponse> = DeclinedCall(transactionId)

        override fun request(): Request = Request.Builder().url("https://pia.invalid/transactions/$transactionId").build()

        override fun timeout(): Timeout = Timeout.NONE
    }
}
