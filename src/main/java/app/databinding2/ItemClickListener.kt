/*
 * Shows one EVChargingStation as a title line and a pretty-printed JSON dump, in a LinearLayout of
 * two text views. setVariable stores the station in boundView, marks bit 0x1 and requests a
 * rebind; executeBindings later clears the flags under the lock and, on either bit, writes both
 * texts. The station is not observed, so onFieldChange always returns false, and only a new
 * setVariable call or invalidateAll refreshes the views.
 */
package app.databinding2

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import dk.brarono.evcharging.remote.entities.EVChargingStation
import kotlinx.serialization.json.Json
import org.json.JSONObject

class ItemClickListener private constructor(bindingComponent: DataBindingComponent?, root: View,bindings: Array<Any?>
) :


    ComponentBinding(bindingComponent,root,0) {
    // Bit 0x1 tracks the station, 0x2 a full rebind.
    var dirtyFlags: Long = -1
    val titleView: TextView

    val jsonView: TextView

    /**
     * Maps three slots: 0 is the root LinearLayout, 1 the title and 2 the JSON view.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null)
    )

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Only id 6 is handled; a null station is accepted and blanks both texts on the next bind.
        if (6 == variableId) {
            boundView = variable as EVChargingStation?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1
            }
            notifyPropertyChanged(6)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any,
        fieldId: Int
    ): Boolean {
        return false
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0
        }
        var notificationSubtitleText: String? = null
        var messageText: String? = null
        val stationId: EVChargingStation? = boundView as EVChargingStation?
        if (flags and 0x3L != 0L) {
            notificationSubtitleText = stationId?.nameAndGeoZoneId

            // The station is serialized with kotlinx.serialization, re-parsed by org.json and
            // printed with one space of indent per nesting level, so a nested object's keys sit
            // one space deeper than its parent's.
            messageText = stationId?.let { JSONObject(
                Json.encodeToString(
                    EVChargingStation.serializer(),
                    it
                )
            ).toString(1) }
        }
        if (flags and 0x3L != 0L) {

            TextViewBindingAdapter.setText(titleView, notificationSubtitleText)
            TextViewBindingAdapter.setText(jsonView, messageText)
        }
    }

    /**
     * Clears the three view tags, tags root with this binding and sets 0x2, so the first pass
     * writes both views even before a station is set.
     */
    init {
        (bindings[0] as LinearLayout).setTag(null)
        titleView = bindings[1] as TextView
        titleView.setTag(null)
        jsonView = bindings[2] as TextView
        jsonView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

}
