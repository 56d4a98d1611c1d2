/*
 * Rebuilds an AutocompleteUiCustomization from a Parcel, where each nullable field except the two
 * strings is preceded by an int flag: 0 means null, anything else means the value follows.
 */
package com.google.android.libraries.places.widget.model

import android.os.Parcel
import android.os.Parcelable

/** Creator for [AutocompleteUiCustomization] */
class zzd : Parcelable.Creator<AutocompleteUiCustomization> {

  override fun createFromParcel(parcel: Parcel): AutocompleteUiCustomization {
    // Arguments are read in parcel order, so the writer must use this field order.
    return AutocompleteUiCustomization(
      if (parcel.readInt() == 0) null
      else AutocompleteListDensity.CREATOR.createFromParcel(parcel),
      parcel.readString(),
      if (parcel.readInt() == 0) null
      else AutocompleteUiIcon.CREATOR.createFromParcel(parcel),
      parcel.readString(),
      if (parcel.readInt() != 0) parcel.readInt() else null
    )
  }

  override fun newArray(size: Int): Array<AutocompleteUiCustomization?> {
    return arrayOfNulls(size)
  }
}
