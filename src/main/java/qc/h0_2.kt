package qc

import android.view.View
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.ComposeView
import com.google.android.gms.maps.MapView

object h0_2 {
    /**
     * Composes [view] once under [parentContext]: it is attached to [mapView] so its content is
     * composed, measured and laid out, then detached again, ready to be drawn as an info window.
     */
    @JvmStatic
    fun a(mapView: MapView, view: ComposeView, parentContext: CompositionContext) {
        view.setParentCompositionContext(parentContext)
        mapView.addView(view)
        try {
            val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view.measure(unspecified, unspecified)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        } finally {
            mapView.removeView(view)
        }
    }
}
