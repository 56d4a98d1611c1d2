/*
 * Rebuilds one of nine parcelable types chosen by kind. The kind selects both the type read from a
 * parcel and the element type of new arrays, and any kind outside 0 to 7 falls to
 * ParcelEntryDetail.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.assistance2.AssistanceParcelMarker
import app.assistance2.AssistanceParcelObject
import app.assistance2.AssistanceParcelToken
import parcelentries.ParcelEntry
import parcelentries.ParcelEntryDetail
import parcelmodels.ParcelModel
import parcelrecords.ParcelRecord
import parcelrecords.ParcelRecordEntry

class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> {
                // Fields must be read in the order they were written: string first, then int. A
                // null string throws here.
                val string = parcel.readString()!!
                ParcelableItem(name = string, id = parcel.readInt())
            }
            1 -> {
                // The int is read and dropped so the parcel position moves past it, and the same
                // singleton object comes back every time.
                parcel.readInt()
                AssistanceParcelObject
            }
            2 -> {
                parcel.readInt()
                AssistanceParcelToken
            }
            3 -> {
                parcel.readInt()
                AssistanceParcelMarker
            }
            4 -> ParcelModel(parcel)
            5 -> ParcelRecord(parcel)
            6 -> ParcelRecordEntry(parcel)
            7 -> ParcelEntry(parcel)
            else -> ParcelEntryDetail(parcel)
        }
    }
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        0 -> arrayOfNulls<ParcelableItem>(size)
        1 -> arrayOfNulls<AssistanceParcelObject>(size)
        2 -> arrayOfNulls<AssistanceParcelToken>(size)
        3 -> arrayOfNulls<AssistanceParcelMarker>(size)
        4 -> arrayOfNulls<ParcelModel>(size)
        5 -> arrayOfNulls<ParcelRecord>(size)
        6 -> arrayOfNulls<ParcelRecordEntry>(size)
        7 -> arrayOfNulls<ParcelEntry>(size)
        else -> arrayOfNulls<ParcelEntryDetail>(size)
    } as Array<Any?>
}
