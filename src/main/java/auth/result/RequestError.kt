package auth.result

import android.os.Parcelable

/**
 * Why the request to the payment terminal failed.
 */
sealed class RequestError : Parcelable
