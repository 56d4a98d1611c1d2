/*
 * Singleton navigation key for the notification preferences screen. Every instance compares equal,
 * hashes to a fixed constant and writes the single int 1 to a parcel, while CREATOR comes from
 * f_2(23).
 */
package app.evcharging.navigation

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.measurement.internal.f_2

object NotificationsPreference : ParcelableNavKey() {
  override fun describeContents(): Int = 0

  override fun equals(o1: Any?): Boolean {

    if (this === o1) return true
    // Because any NotificationsPreference counts as equal, navigateTo skips pushing it again when
    // it is already on top.
    if (o1 !is NotificationsPreference) return false
    return true
  }

  override fun hashCode(): Int = -1050547213

  override fun toString(): String = "NotificationsPreference"

  override fun writeToParcel(
    dest: Parcel,
    flags: Int
  ) {
    dest.writeInt(1)
  }

  @JvmField val CREATOR: Parcelable.Creator<NotificationsPreference> = f_2(23)
}
