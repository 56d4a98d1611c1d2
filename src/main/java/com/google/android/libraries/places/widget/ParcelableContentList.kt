package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.VisibleForTesting

/** Data class which wraps a list of PlaceDetailsFragment content so it can be parcelled. */
@VisibleForTesting
data class ParcelableContentList(val content: List<PlaceDetailsFragment.Content>) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The size goes before the names, and zzq reads them back in this order, so both sides must
   * change together.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(content.size)
    for (name in content) {
      dest.writeString(name.name)
    }
  }

  companion object {
    /** Static field used to regenerate Objects from a parcel */
    @JvmField val CREATOR: Parcelable.Creator<ParcelableContentList> = zzq()
  }
}
