package app.map3

import com.google.android.gms.maps.GoogleMap

/** The applier of the app's map composition: [d] holds the nodes attached to [map]. */
class p(val map: GoogleMap) {
    @JvmField
    val d: ArrayList<l0_2> = ArrayList()
}
