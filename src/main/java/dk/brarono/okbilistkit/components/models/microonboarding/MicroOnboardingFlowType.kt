/*
 * Lists the micro onboarding flow kinds and makes them Parcelable by hand. Each constant is
 * written as its name and restored with valueOf, so the written name must match a current
 * constant.
 */
package dk.brarono.okbilistkit.components.models.microonboarding

import android.os.Parcel
import android.os.Parcelable

enum class MicroOnboardingFlowType : Parcelable {
    FULL,
    FUEL,
    WASH,
    PARKING,
    EV;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator :
        Parcelable.Creator<MicroOnboardingFlowType> {
        override fun createFromParcel(source: Parcel): MicroOnboardingFlowType {
            // For example, PARKING travels as the string "PARKING". A null string fails at the !!
            // and an unknown name makes valueOf throw.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<MicroOnboardingFlowType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicroOnboardingFlowType> = Creator()
    }
}
