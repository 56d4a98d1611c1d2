package switchlisteners

import android.widget.CompoundButton
import callbacks.CheckedChangeCallback

/**
 * A switch's checked-change listener that forwards the new state to the binding [callback] it was
 * made for; [sourceId] is the binding's id for the switch.
 */
class CheckedChangeListener(
    @JvmField val callback: CheckedChangeCallback,
    @JvmField val sourceId: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        callback.onCheckedChanged(isChecked)
    }
}
