/*
 * Wraps an object as a Parcelable that writes only an integer ID, while the object itself stays in
 * the shared companion registry under that ID. Any TrackedReference holding that ID resolves to
 * the same object through reference. Once trackReference runs, the object can be collected and
 * reference then returns null.
 */
package activityresult

import android.os.Parcel
import android.os.Parcelable
import androidx.room.coroutines.b_2
import java.lang.ref.WeakReference
import android.os.Parcelable.Creator
import com.google.android.gms.measurement.internal.f_2

class TrackedReference<T : Any>(@JvmField var uniqueID: Int) :
    Parcelable {

    /**
     * The ID is the identity hash of this wrapper, not of the object. Wrapping another
     * TrackedReference is rejected.
     */
    constructor(reference: T) : this(-1) {
        if (reference is TrackedReference<*>) {
            throw IllegalStateException("Check failed.")
        }
        uniqueID = System.identityHashCode(this)
        registry[this.uniqueID] = reference
    }

    @Suppress("UNCHECKED_CAST")
    val reference: T? get() {
        val integer: Int = uniqueID
        val weakReference = registry[integer]
        // A registry entry is either the raw object or, after trackReference, a WeakReference to
        // it, so both forms are unwrapped here.
        return if (weakReference == null) null else (if (weakReference is WeakReference<*>) weakReference.get() else weakReference) as T?
    }

    fun trackReference() {
        val reference = reference
        if (reference != null) {
            val integer: Int = uniqueID
            val weakReference = WeakReference(reference)
            registry[integer] = weakReference
        }
    }

    override fun describeContents() = 0

    /**
     * Equality and hashing use only the ID, so wrappers with the same ID are equal whatever their
     * type argument.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is TrackedReference<*>) {
            false
        } else {
            uniqueID == other.uniqueID
        }
    }

    override fun hashCode(): Int = uniqueID.hashCode()

    override fun toString(): String = b_2.j(
        StringBuilder("TrackedReference(uniqueID="), uniqueID, ')')

    override fun writeToParcel(out: Parcel, flag: Int) {
        // Only the ID crosses the parcel; the object never does.
        out.writeInt(uniqueID)
    }

    companion object {
        @JvmField
        val registry = hashMapOf<Int, Any>()
        @JvmField
        val CREATOR: Creator<TrackedReference<*>> = f_2(17)
    }
}
