package app.parking.ui

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

/**
 * The scroller a pager is given in place of its own: every scroll it starts lasts factor times the
 * duration asked for (1.0 keeps it, 3.0 makes it three times as long).
 */
class ChartCanvasDraw(context: Context, interpolator: Interpolator) : Scroller(context, interpolator) {
    var factor: Double = 1.0

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, (duration * factor).toInt())
    }
}
