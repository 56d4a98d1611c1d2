/*
 * Navigation key for the payment methods screen that carries an optional payment method id.
 * Equality and hash depend only on that id, so two keys with the same id, or both with null, count
 * as the same stack entry. writeToParcel writes just the id string, and CREATOR comes from
 * f_2(25).
 */
package app.evcharging.navigation

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.measurement.internal.f_2

class PaymentMethods(
  val paymentMethodId: String?
) : ParcelableNavKey() {

  override fun describeContents(): Int = 0

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaymentMethods) return false

    if (paymentMethodId != other.paymentMethodId) return false

    return true
  }

  override fun hashCode(): Int {
    // A null id hashes to 0, which keeps hashCode consistent with equals for two null-id keys.
    val result = paymentMethodId?.hashCode() ?: 0
    return result
  }

  override fun toString(): String = "PaymentMethods(paymentMethodId="+paymentMethodId+")"

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeString(paymentMethodId)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<PaymentMethods> = f_2(25)

  }

}
