package auth.result

import android.os.Parcelable

/**
 * How a card transaction ended: success, cancellation or failure, with its transaction ID.
 */
sealed class TransactionResult : Parcelable
