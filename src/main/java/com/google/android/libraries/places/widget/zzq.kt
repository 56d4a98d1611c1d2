/*
 * Rebuilds a ParcelableContentList from a Parcel by reading a count and then one constant name per
 * entry, in the same order ParcelableContentList.writeToParcel wrote them, so both sides must keep
 * that layout.
 */
package com.google.android.libraries.places.widget

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

/** Creator which reads a [ParcelableContentList] from a Parcel. */
class zzq : Parcelable.Creator<ParcelableContentList> {

  override fun createFromParcel(parcel: Parcel): ParcelableContentList {
    val size: Int = parcel.readInt()
    val contentList = ArrayList<PlaceDetailsFragment.Content>(size)
    for (i in 0 until size) {
      // Each entry is matched back by name with valueOf; a null string throws here because of the
      // non-null assertion.
      val content: PlaceDetailsFragment.Content =
        PlaceDetailsFragment.Content.valueOf(parcel.readString()!!)
      contentList.add(content)
    }
    return ParcelableContentList(contentList)
  }

  override fun newArray(size: Int): Array<ParcelableContentList?> {
    return arrayOfNulls(size)
  }
}
