package com.google.android.gms.measurement.internal

import android.os.Parcel
import android.os.Parcelable
import activityresult.TrackedReference
import app.evcharging.navigation.NotificationsPreference
import app.evcharging.navigation.PaymentMethods

/**
 * The app's own class, placed in this package by the shrinker: the Parcelable.Creator shared by
 * the navigation keys and TrackedReference, which picks the key to read by [id] (the number each
 * key's CREATOR passes). Each key is read back the way its writeToParcel wrote it.
 */
class f_2<T>(private val id: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (id) {
        23 -> {
            // NotificationsPreference writes one fixed int and holds no state.
            source.readInt()
            NotificationsPreference
        }
        25 -> PaymentMethods(source.readString())
        // TrackedReference writes only its id; the referent stays in its registry.
        17 -> TrackedReference<Any>(source.readInt())
        else -> throw AssertionError(id)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (id) {
        23 -> arrayOfNulls<NotificationsPreference>(size)
        25 -> arrayOfNulls<PaymentMethods>(size)
        17 -> arrayOfNulls<TrackedReference<*>>(size)
        else -> throw AssertionError(id)
    } as Array<T?>
}
