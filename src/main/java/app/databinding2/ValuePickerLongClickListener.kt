/*
 * Handles a long press by cancelling any repeatRunnable queued on the picker's handler, resetting
 * panning to normal speed and starting a new PanTask, built with 1 when mode is 0 and with 0 for
 * any other mode.
 */
package app.databinding2

import android.view.View
import app.parking.ui.ItemViewModel
import app.parking.ui.PanTask
import shape.dk.okbil.widgets.PanningSpeed

class ValuePickerLongClickListener(val mode: Int) : View.OnLongClickListener {

    /**
     * Must be assigned before the first long press, or reading it throws.
     */
    lateinit var picker: ItemViewModel

    override fun onLongClick(view: View): Boolean {

        when (mode) {
            0 -> {
                with(picker) {
                    handler.removeCallbacks(repeatRunnable)
                    panningSpeed = PanningSpeed.NORMAL
                    panTask = PanTask(this, 1)
                    startPanning()
                }
            }
            else -> {
                with(picker) {
                    handler.removeCallbacks(repeatRunnable)
                    panningSpeed = PanningSpeed.NORMAL
                    panTask = PanTask(this, 0)
                    startPanning()
                }
            }
        }

        // Returning false tells the framework the long press was not consumed.
        return false
    }
}
