/*
 * Binds one EVChargingLocation to two text views: the title shows the value of its locationId, and
 * the second view shows the whole location serialized to JSON and re-indented. setVariable with id
 * 6 stores the location and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings
 * takes and clears the flags under the lock, then rewrites both texts when either bit is set.
 */
package app.databinding2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import kotlinx.serialization.json.Json
import org.json.JSONObject

public class EVChargingLocationBinding public constructor(view: View,
        component: DataBindingComponent?) : LocationBindingBase(component, view, 0) {
    /**
     * Starts at -1, with all bits set, so pending bindings are reported before the first pass. Bit
     * 0x1 marks a new location and bit 0x2 a full invalidation.
     */
    public var dirtyFlags: Long = -1L

    public val titleView: TextView

    public val jsonView: TextView

    init{
        // mapBindings returns three views in order: the root layout, the title and the JSON text.
        // Their tags are cleared once they have been captured.
        val bindings : Array<Any?> = ViewDataBinding.mapBindings(component, view, 3, null, null)
        (bindings[0] as LinearLayout).setTag(null)
        titleView = bindings[1] as TextView
        titleView.setTag(null)
        jsonView = bindings[2] as TextView
        jsonView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this@EVChargingLocationBinding){
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    public override fun invalidateAll() {
        synchronized(this@EVChargingLocationBinding){
            dirtyFlags = 2L
        }
        requestRebind()
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 6 is accepted. Any other id returns false and changes nothing.
        if (6 == variableId) {
            location = variable as EVChargingLocation?
            synchronized(this@EVChargingLocationBinding){
                dirtyFlags = dirtyFlags or 0x1L
            }
            notifyPropertyChanged(6)
            super.requestRebind()
            return true
        }
        return false
    }

    /**
     * No observable fields are registered, so field changes never mark this binding dirty.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        // The flags are read and cleared under the lock. Any bits set by another thread during
        // this pass are kept for the next pass.
        var dirtyFlags: Long = 0
        synchronized(this@EVChargingLocationBinding){
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        var jsonString: String? = null
        val target = location as EVChargingLocation?
        var stringValueLocationId: String? = null
        if ((dirtyFlags and 0x3L) != 0L) {
            if (target != null) {
                // The location is encoded with kotlinx serialization, parsed by org.json and
                // printed with an indent of one space. With a null location, both texts are set to
                // null.
                jsonString = JSONObject(Json.encodeToString(EVChargingLocation.serializer(), target)).toString(1)
                stringValueLocationId = target.locationId?.value
            }
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            TextViewBindingAdapter.setText(titleView, stringValueLocationId)
            TextViewBindingAdapter.setText(jsonView, jsonString)
        }
    }
}
